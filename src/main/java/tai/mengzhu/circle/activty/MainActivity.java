/*
 * Wires three lists on the start screen: levels and notes from LitePal, and idioms from
 * IdiomDatabase, filtered as the search box changes. initViews runs once from AdActivity.onCreate;
 * it seeds the levels on first start, builds the views and sets the listeners. onResume runs after
 * it and on every return, and reloads levels and notes so changes made on other screens show up.
 * The levels and idioms fields hold the lists behind the current adapters, so a tapped position
 * maps back to its model.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.erjer.mdset.awrey.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab4NoteAdapter;
import tai.mengzhu.circle.entity.ChuangGuanModel;
import tai.mengzhu.circle.entity.IdiomModel2;
import tai.mengzhu.circle.entity.JiHuaModel;
import tai.mengzhu.circle.util.IdiomDatabase;

/**
 * Start screen: the levels, the notes and the idiom dictionary, each leading to its own screen.
 */
public class MainActivity extends AdActivity {

    private ListView levelList;
    private ListView idiomList;
    private Tab4NoteAdapter noteAdapter;
    /**
     * Set only in onResume, so the item listener indexes the same list the current adapter was
     * built from: row i is levels.get(i).
     */
    private List<ChuangGuanModel> levels;
    /**
     * Replaced by showIdioms on every search, so a tap position refers to the filtered results,
     * not the full list.
     */
    private List<IdiomModel2> idioms;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // First start: store the seven levels, of which only the first is open.
        if (LitePal.findAll(ChuangGuanModel.class).isEmpty()) {
            // Seeding happens only while the table is empty, so later starts add no second set of
            // levels.
            for (ChuangGuanModel level : ChuangGuanModel.getData()) {
                level.save();
            }
        }
        levelList = findViewById(R.id.level_list);
        levelList.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on a closed level does nothing; an open one sends its list position as the
            // text extra "type", e.g. "0" for the first row.
            if (levels.get(position).getType()) {
                startActivity(new Intent(mContext, ChuangGuanActivity.class).putExtra("type", String.valueOf(position)));
            }
        });

        findViewById(R.id.add_note).setOnClickListener(v -> startActivity(new Intent(mContext, AddBjActvity.class)));
        // Starts with no data; onResume, which always follows initViews, gives it the notes.
        noteAdapter = new Tab4NoteAdapter(R.layout.item_note, null);
        // JiHuaModel is Serializable, so the tapped note can travel as "item" and open
        // AddBjActvity on it, while the add button sends no extra.
        noteAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(mContext, AddBjActvity.class).putExtra("item", noteAdapter.getItem(position))));
        RecyclerView noteList = findViewById(R.id.note_list);
        noteList.setLayoutManager(new LinearLayoutManager(mContext));
        noteList.setAdapter(noteAdapter);

        idiomList = findViewById(R.id.idiom_list);
        // Reads from idioms, which holds the list as currently shown, possibly filtered.
        idiomList.setOnItemClickListener((parent, view, position, id) ->
                IdiomDetailsActivity.Companion.start(mContext, idioms.get(position).getIdiomId()));
        showIdioms(IdiomDatabase.getAllIdioms());
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change runs a new search over the whole text and replaces both the adapter
                // and idioms.
                showIdioms(IdiomDatabase.searchIdioms(s.toString()));
            }
        });
    }

    /** Levels and notes are read again whenever the screen comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here, not in initViews, so a level opened by a finished game shows as open on
        // return.
        levels = LitePal.findAll(ChuangGuanModel.class);
        List<String> names = new ArrayList<>();
        for (ChuangGuanModel level : levels) {
            // e.g. a closed second level reads "第二关（未开启）".
            names.add(level.getTitle() + (level.getType() ? "（已开启）" : "（未开启）"));
        }
        levelList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        noteAdapter.setList(LitePal.findAll(JiHuaModel.class));
    }

    /**
     * Keeps idioms and the shown rows in step: row i shows the title and pronunciation of
     * found.get(i), which the click listener reads back by position.
     */
    private void showIdioms(List<IdiomModel2> found) {
        idioms = found;
        List<String> titles = new ArrayList<>();
        for (IdiomModel2 idiom : found) {
            titles.add(idiom.getTitle() + "  " + idiom.getPronounce());
        }
        idiomList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles));
    }
}
