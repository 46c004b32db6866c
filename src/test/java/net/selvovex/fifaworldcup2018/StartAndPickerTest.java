/*
 * Walks the favourite-team flow through real activity launches. A first start with no saved team
 * finishes MainActivity and opens FavoriteTeamActivity. A tap on a flag cell saves that team and
 * opens the main screen, and back or the chosen-team card moves between the two screens. The last
 * test checks the offsets the picker's grid decoration gives its cells.
 */
package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.selvovex.fifaworldcup2018.favoriteteam.FavoriteTeamActivity;
import net.selvovex.fifaworldcup2018.utils.RMetrics;
import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;

import org.junit.Test;

public class StartAndPickerTest extends AppTestBase {

    /**
     * RecyclerView gives a null holder for a position that is not laid out, so only cells on
     * screen can be asked for.
     */
    private static View cell(Activity picker, int position) {
        return ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstStartOpensThePickerAndATapSavesTheTeamAndOpensTheMainScreen() throws Exception {
        Activity main = launch(MainActivity.class);
        assertTrue(main.isFinishing());
        Activity picker = follow();
        assertEquals(FavoriteTeamActivity.class, picker.getClass());
        assertEquals(32, ((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // In the 32-team grid, position 3 is Brazil and position 14 is Japan.
        View brazil = cell(picker, 3);
        ImageView flag = brazil.findViewById(R.id.imageView);
        // The flag is set after the cell is bound, so this polls up to 200 rounds of a 10 ms sleep
        // plus idling before checking which drawable was set.
        for (int i = 0; i < 200 && flag.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertEquals(R.drawable.brazil, shadowOf(flag.getDrawable()).getCreatedFromResId());

        tap(brazil);
        assertEquals("Brazil", RSharedPrefs.getInstance().getString("country_selected"));
        assertTrue(picker.isFinishing());
        Activity mainScreen = follow();
        assertEquals("Brazil", text(mainScreen, R.id.chosenTeam_textView));
        ImageView chosenFlag = mainScreen.findViewById(R.id.chosenTeam_imageView);
        assertEquals(R.drawable.brazil, shadowOf(chosenFlag.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, mainScreen.findViewById(R.id.bannerView).getVisibility());
    }

    @Test
    public void backFromThePickerOpensTheMainScreenOnlyWhenATeamWasSaved() {
        FavoriteTeamActivity picker = launch(FavoriteTeamActivity.class);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertNull(nextStarted());

        saveTeam("Spain");
        picker = launch(FavoriteTeamActivity.class);
        picker.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theChosenTeamCardChangesTheTeam() throws Exception {
        saveTeam("Brazil");
        Activity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.chosenTeam_cardView));
        assertTrue(main.isFinishing());
        Activity picker = follow();
        tap(cell(picker, 14));
        assertEquals("Japan", text(follow(), R.id.chosenTeam_textView));
    }

    @Test
    public void theGridIsSpacedEvenlyWithItsEdges() {
        RecyclerView grid = launch(FavoriteTeamActivity.class).findViewById(R.id.recyclerView);
        int spacing = RMetrics.dpToPx(12.0F);
        int[] widths = new int[4];
        Rect offsets = new Rect();
        for (int column = 0; column < 4; column++) {
            // Cells 0 to 3 form the first row. Each gets 12 dp above and below, the outer edges
            // get the full spacing, and equal left-plus-right sums keep all four cells the same
            // width.
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(column), offsets);
            widths[column] = offsets.left + offsets.right;
            assertEquals(spacing, offsets.top);
            assertEquals(spacing, offsets.bottom);
            if (column == 0) {
                assertEquals(spacing, offsets.left);
            } else if (column == 3) {
                assertEquals(spacing, offsets.right);
            }
        }
        for (int width : widths) {
            assertEquals(widths[0], width);
        }
        // Cell 4 starts the second row and gets no top offset, so rows are separated only by the
        // bottom offset of the row above.
        grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(4), offsets);
        assertEquals(0, offsets.top);
    }
}
