/*
 * Drives the level game from start to end: MainActivity is opened first so that the levels exist,
 * then ChuangGuanActivity for one level, and words are picked by clicking cells of the word grid.
 * Expected answers come from IdiomDatabase.getIdiomModels, where idiom i of level L is entry
 * L*10+i. The pick and cell helpers idle the looper first so RecyclerView has view holders to
 * find.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.erjer.mdset.awrey.R;

import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tai.mengzhu.circle.activty.ChuangGuanActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.adapter.IdiomAdapter;
import tai.mengzhu.circle.adapter.WordAdapter;
import tai.mengzhu.circle.entity.ChuangGuanModel;
import tai.mengzhu.circle.entity.IdiomModel;
import tai.mengzhu.circle.entity.WordModel;
import tai.mengzhu.circle.util.IdiomDatabase;

public class GameTest extends AppTest {

    @Test
    public void theFirstStartStoresTheSevenLevelsOnceWithOnlyTheFirstOpen() {
        // The manifest's launcher must be MainActivity; opening it twice checks that the second
        // start adds no levels.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        open(MainActivity.class, launch);
        open(MainActivity.class, launch);
        assertEquals(app, App.getContext());
        List<ChuangGuanModel> levels = LitePal.findAll(ChuangGuanModel.class);
        assertEquals(7, levels.size());
        assertEquals("第一关", levels.get(0).getTitle());
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 0, levels.get(i).getType());
        }
    }

    @Test
    public void onlyAnOpenLevelStartsItsGame() {
        ListView levels = open(MainActivity.class, null).findViewById(R.id.level_list);
        assertEquals("第二关（未开启）", levels.getAdapter().getItem(1));
        // performItemClick with a null view still calls the listener with position 1, a closed
        // level, so nothing starts.
        levels.performItemClick(null, 1, 1);
        assertNull(nextStarted());
        levels.performItemClick(null, 0, 0);
        Intent play = nextStarted();
        assertEquals(ChuangGuanActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("0", play.getStringExtra("type"));
    }

    @Test
    public void aRightPickTurnsGreenThenCancelRepeatsAndConfirmMovesOn() throws InterruptedException {
        ChuangGuanActivity game = play("0");
        ImageView img = game.findViewById(R.id.img);
        // Waits for the picture by alternating a real 50 ms sleep with running the looper 50 ms
        // ahead, giving up after 100 rounds.
        for (int i = 0; i < 100 && img.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(img.getDrawable());
        RecyclerView words = game.findViewById(R.id.wordList);
        // A round shows 15 candidate words in 5 columns and one blank in the idiom row.
        assertEquals(15, words.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) words.getLayoutManager()).getSpanCount());
        assertEquals(1, row(game).chars().filter(c -> c == '_').count());

        // pickRight first checks that idiom 0 of level 0 is shown, then returns the blank's index.
        int blank = pickRight(game, 0, 0);
        // A right pick turns the blank green, unselects it and asks whether to go on.
        assertEquals(Color.parseColor("#7DE4AF"), cell(game, blank).getCurrentTextColor());
        assertFalse(cell(game, blank).isSelected());
        assertNotNull(inDialog("是否进入下一题"));
        // Cancel keeps idiom 0 so it can be solved again; confirm moves to idiom 1, which the next
        // pickRight verifies.
        inDialog("取消").performClick();
        pickRight(game, 0, 0);
        inDialog("确定").performClick();
        pickRight(game, 0, 1);
    }

    @Test
    public void aWrongPickTurnsRedBlocksPicksAndIsClearedAfterTwoSeconds() {
        ChuangGuanActivity game = play("0");
        String title = titles(0, 0);
        int blank = row(game).indexOf('_');
        String answer = String.valueOf(title.charAt(blank));
        // Takes the grid's first word unless it is the answer, in which case the second.
        String wrong = words(game).getData().get(words(game).getData().get(0).equals(answer) ? 1 : 0);

        pick(game, wrong);
        assertEquals(Color.RED, cell(game, blank).getCurrentTextColor());
        assertNotNull(inDialog("回答错误"));
        // While the red mark stands the right word is refused: the cell keeps flag 2 and no
        // next-question dialog opens.
        pick(game, answer);
        assertEquals(2, idioms(game).getData().get(blank).flag);
        assertNull(inDialog("是否进入下一题"));

        // After two seconds the wrong word is cleared, the blank is selected and black again, and
        // the right word now sets flag 1.
        idle(2000);
        assertEquals("", idioms(game).getData().get(blank).word);
        assertTrue(cell(game, blank).isSelected());
        assertEquals(Color.BLACK, cell(game, blank).getCurrentTextColor());
        pick(game, answer);
        assertEquals(1, idioms(game).getData().get(blank).flag);
    }

    @Test
    public void theRightPickOnTheTenthIdiomOpensTheNextLevel() {
        // Built through a controller so this same MainActivity can be paused and resumed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView levels = main.get().findViewById(R.id.level_list);
        levels.performItemClick(null, 0, 0);
        ChuangGuanActivity game = open(ChuangGuanActivity.class, nextStarted());
        // Solves idioms 0 to 8, confirming each next-question dialog; the tenth then opens the
        // next level instead.
        for (int i = 0; i < 9; i++) {
            pickRight(game, 0, i);
            inDialog("确定").performClick();
        }
        pickRight(game, 0, 9);
        assertNotNull(inDialog("已开启下一关，是否返回"));
        // The unlock is already stored before the return dialog is confirmed.
        assertTrue(LitePal.where("title = ?", "第二关").findFirst(ChuangGuanModel.class).getType());
        inDialog("确定").performClick();
        assertTrue(game.isFinishing());

        // Pause and resume run onResume again, which rereads the levels from LitePal.
        main.pause().resume();
        assertEquals("第二关（已开启）", levels.getAdapter().getItem(1));
        levels.performItemClick(null, 1, 1);
        assertEquals("1", nextStarted().getStringExtra("type"));
    }

    @Test
    public void theSeventhLevelSaysEveryLevelIsDone() {
        ChuangGuanActivity game = play("6");
        // From idiom 0, previous wraps to idiom 9, the last one of the seventh level.
        game.findViewById(R.id.qib_pre).performClick();
        pickRight(game, 6, 9);
        assertNotNull(inDialog("恭喜你已经通关了全部关卡"));
    }

    @Test
    public void previousAndNextWrapAtBothEnds() {
        ChuangGuanActivity game = play("0");
        game.findViewById(R.id.qib_pre).performClick();
        // Runs posted work before the row is read.
        idle(100);
        assertShows(game, 0, 9);
        game.findViewById(R.id.qib_next).performClick();
        idle(100);
        assertShows(game, 0, 0);
    }

    private ChuangGuanActivity play(String type) {
        // MainActivity seeds the level rows that the game later updates.
        open(MainActivity.class, null);
        return open(ChuangGuanActivity.class, new Intent(app, ChuangGuanActivity.class).putExtra("type", type));
    }

    /**
     * Loaded on first use; JUnit makes a new instance per test, so each test loads it once.
     */
    private List<IdiomModel> models;

    private String titles(int level, int index) {
        if (models == null) {
            models = IdiomDatabase.getIdiomModels();
        }
        // Ten idioms per level: level 6, index 9 is entry 69.
        return models.get(level * 10 + index).title;
    }

    private static IdiomAdapter idioms(ChuangGuanActivity game) {
        return (IdiomAdapter) ((RecyclerView) game.findViewById(R.id.idomList)).getAdapter();
    }

    private static WordAdapter words(ChuangGuanActivity game) {
        return (WordAdapter) ((RecyclerView) game.findViewById(R.id.wordList)).getAdapter();
    }

    /** The idiom row as shown, "_" for the blank. */
    private static String row(ChuangGuanActivity game) {
        StringBuilder row = new StringBuilder();
        for (WordModel cell : idioms(game).getData()) {
            // An empty word marks the blank; a cell holding a wrong pick prints that word instead.
            row.append(cell.word.isEmpty() ? "_" : cell.word);
        }
        return row.toString();
    }

    private void assertShows(ChuangGuanActivity game, int level, int index) {
        String row = row(game);
        // Puts the expected character back at the blank, so the row equals the title only if every
        // other cell matches, e.g. "守_待兔" against "守株待兔".
        assertEquals(titles(level, index), row.replace("_", String.valueOf(titles(level, index).charAt(row.indexOf('_')))));
    }

    private static TextView cell(ChuangGuanActivity game, int position) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so the looper
        // runs first.
        idle(100);
        RecyclerView row = game.findViewById(R.id.idomList);
        return row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv);
    }

    private static void pick(ChuangGuanActivity game, String word) {
        idle(100);
        RecyclerView grid = game.findViewById(R.id.wordList);
        // indexOf finds the first cell holding word.
        grid.findViewHolderForAdapterPosition(words(game).getData().indexOf(word)).itemView.performClick();
    }

    /** Picks the right word for the idiom at index of level, which must be the one shown. */
    private int pickRight(ChuangGuanActivity game, int level, int index) {
        assertShows(game, level, index);
        int blank = row(game).indexOf('_');
        // The right word is the title's character at the blank's index.
        pick(game, String.valueOf(titles(level, index).charAt(blank)));
        return blank;
    }
}
