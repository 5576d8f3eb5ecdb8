/*
 * Checks the idiom dictionary: the searchable list on MainActivity, IdiomDetailsActivity opened
 * with the long extra "IdiomModelid", IdiomDatabase lookups by id, the copy of the bundled data.db
 * into the app's databases folder, and IdiomModel2's trip through a Parcel. Counts and ids rely on
 * the bundled database of 24 idioms.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.erjer.mdset.awrey.R;

import java.io.File;

import org.junit.Test;

import tai.mengzhu.circle.activty.IdiomDetailsActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.entity.IdiomModel2;
import tai.mengzhu.circle.util.IdiomDatabase;

public class IdiomTest extends AppTest {

    @Test
    public void theDictionaryListsFiltersInsideTitlesAndOpensAnIdiom() {
        MainActivity main = open(MainActivity.class, null);
        ListView idioms = main.findViewById(R.id.idiom_list);
        // All 24 idioms show unfiltered; typing 马 leaves the three titles that contain it, with
        // 指鹿为马 third.
        assertEquals(24, idioms.getAdapter().getCount());
        ((EditText) main.findViewById(R.id.search)).setText("马");
        assertEquals(3, idioms.getAdapter().getCount());
        assertEquals("指鹿为马  zhǐ lù wéi mǎ", idioms.getAdapter().getItem(2));
        idioms.performItemClick(null, 2, 2);
        Intent details = nextStarted();
        assertEquals(IdiomDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id travels as a long; 18 is the idiom at row 2 of the filtered list.
        assertEquals(18L, details.getLongExtra("IdiomModelid", 0L));
    }

    @Test
    public void detailsShowTheIdiomAndTheTopBarButtonClosesThem() {
        // Id 1 is 守株待兔 in the bundled data.
        Activity details = details(1L);
        assertEquals("shǒu zhū dài tù", text(details, R.id.tv_pronounce));
        assertEquals("守株待兔", text(details, R.id.tv_title));
        assertTrue(text(details, R.id.tv_meaning).startsWith("比喻死守狭隘经验"));
        assertEquals("做事要主动努力，不能守株待兔。", text(details, R.id.tv_example));
        assertTrue(text(details, R.id.tv_provenance).startsWith("《韩非子·五蠹》"));
        // The top bar's right button finishes the screen.
        details.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aMissingIdiomOrDetailRowShowsNone() {
        // An unknown id yields a model with null fields rather than null itself.
        assertNull(IdiomDatabase.getIdiomById(999L).getTitle());
        assertNull(IdiomDatabase.getIdiomDetail(999L).getExample());
        // Idiom 24 has no example or provenance, so the screen shows 无 in their place.
        Activity details = details(24L);
        assertEquals("一马当先", text(details, R.id.tv_title));
        assertEquals("无", text(details, R.id.tv_example));
        assertEquals("无", text(details, R.id.tv_provenance));
    }

    @Test
    public void theBundledDatabaseIsCopiedOnFirstUseThenReused() {
        // install removed the app folder, so no copy exists before first use.
        File copy = new File("/data/data/" + app.getPackageName() + "/databases/data.db");
        assertFalse(copy.exists());
        // Only idiom 1 survives in the copy, and getAllIdioms then sees one row, showing later
        // reads use the copy rather than copying again.
        new IdiomDatabase().openDatabase(app).execSQL("delete from idiom where idiomId > 1");
        assertTrue(copy.exists());
        assertEquals(1, IdiomDatabase.getAllIdioms().size());
    }

    @Test
    public void anIdiomModel2ComesBackFromAParcelWithNullsAsEmptyText() {
        IdiomModel2 idiom = new IdiomModel2();
        // Only id and title are set; pronounce and audio, left null, come back as empty strings.
        idiom.setIdiomId(7);
        idiom.setTitle("掩耳盗铃");
        Parcel parcel = Parcel.obtain();
        idiom.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        IdiomModel2 back = IdiomModel2.CREATOR.createFromParcel(parcel);
        assertEquals(7, back.getIdiomId());
        assertEquals("掩耳盗铃", back.getTitle());
        assertEquals("", back.getPronounce());
        assertEquals("", back.getAudio());
    }

    private Activity details(long id) {
        return open(IdiomDetailsActivity.class, new Intent(app, IdiomDetailsActivity.class).putExtra("IdiomModelid", id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
