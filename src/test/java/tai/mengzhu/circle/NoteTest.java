/*
 * Checks notes: adding one from the start screen, the checks that stop an empty title or content,
 * and editing a stored note from the list. The save helper fills both fields and clicks the top
 * bar's right button, which is how AddBjActvity saves.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.erjer.mdset.awrey.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.AddBjActvity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.entity.JiHuaModel;

public class NoteTest extends AppTest {

    @Test
    public void aNewNoteIsSavedAndListedOnTheStartScreen() {
        // A controller keeps this MainActivity so it can be resumed once the note is saved.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.add_note).performClick();
        AddBjActvity add = open(AddBjActvity.class, nextStarted());
        save(add, "读书", "每天读半小时");
        // A successful add shows a toast and finishes the screen.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // Resuming rereads the notes; idling lets the list lay out its first row.
        main.pause().resume();
        idle(100);
        RecyclerView notes = main.get().findViewById(R.id.note_list);
        TextView title = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title);
        assertEquals("读书", title.getText().toString());
    }

    @Test
    public void anEmptyTitleOrContentStopsTheSave() {
        AddBjActvity add = open(AddBjActvity.class, new Intent(app, AddBjActvity.class));
        // Each empty field gives its own toast, and the screen stays open with nothing stored.
        save(add, "", "每天读半小时");
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        save(add, "读书", "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(LitePal.findAll(JiHuaModel.class).isEmpty());
    }

    @Test
    public void anEditChangesOnlyThatNotesTitleAndMain() {
        // Stored in this order, so 读书 is row 0 of the list.
        for (String title : new String[]{"读书", "跑步"}) {
            JiHuaModel note = new JiHuaModel();
            note.title = title;
            note.main = title + "计划";
            note.save();
        }
        MainActivity main = open(MainActivity.class, null);
        idle(100);
        ((RecyclerView) main.findViewById(R.id.note_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped note reaches AddBjActvity, which titles itself 修改笔记 and fills the fields from
        // it.
        AddBjActvity edit = open(AddBjActvity.class, nextStarted());
        assertEquals("修改笔记", ((QMUITopBarLayout) edit.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals("读书计划", ((EditText) edit.findViewById(R.id.main)).getText().toString());
        save(edit, "读书会", "每周一次");
        // An edit finishes without a toast, unlike an add.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(edit.isFinishing());

        List<JiHuaModel> notes = LitePal.findAll(JiHuaModel.class);
        // Still two rows: the edit changed 读书 in place and left 跑步 as it was.
        assertEquals(2, notes.size());
        assertEquals("读书会", notes.get(0).title);
        assertEquals("每周一次", notes.get(0).main);
        assertEquals("跑步", notes.get(1).title);
        assertEquals("跑步计划", notes.get(1).main);
    }

    private static void save(AddBjActvity screen, String title, String main) {
        ((EditText) screen.findViewById(androidx.media.R.id.title)).setText(title);
        ((EditText) screen.findViewById(R.id.main)).setText(main);
        // Both fields are set before the click, so the screen's empty checks see exactly the given
        // pair.
        screen.findViewById(R.id.topbar_right_btn).performClick();
    }
}
