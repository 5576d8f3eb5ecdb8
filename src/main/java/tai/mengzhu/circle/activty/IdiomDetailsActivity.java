/*
 * Shows one idiom's details. Companion.start launches the screen with an id under the
 * "IdiomModelid" extra. initViews reads that id back, fetches the idiom and its detail record from
 * IdiomDatabase, and fills five text views. Views are found through findCachedView, which keeps
 * each lookup in a map.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.erjer.mdset.awrey.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.IdiomDetailsModel;
import tai.mengzhu.circle.entity.IdiomModel2;
import tai.mengzhu.circle.util.IdiomDatabase;

/**
 * @Description 成语详情
 */
public final class IdiomDetailsActivity extends AdActivity {
    /**
     * Static entry point, reached as IdiomDetailsActivity.Companion.start(context, id).
     */
    public static final IdiomDetailsActivity.Companion Companion = new Companion();
    private HashMap<Integer, View> viewCache;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idiom_details;
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the extra is absent.
        long id = getIntent().getLongExtra("IdiomModelid", 0L);
        ((QMUITopBarLayout) this.findCachedView(tai.mengzhu.circle.R.id.topBar)).setTitle("详情").setTextColor(Color.WHITE);
        ((QMUITopBarLayout) this.findCachedView(tai.mengzhu.circle.R.id.topBar)).addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                IdiomDetailsActivity.this.finish();
            }
        });

        IdiomModel2 idiomModel = IdiomDatabase.getIdiomById(id);
        IdiomDetailsModel detailModel = IdiomDatabase.getIdiomDetail(id);
        TextView textView = (TextView) this.findCachedView(tai.mengzhu.circle.R.id.tv_pronounce);
        // A null idiom leaves the pronunciation, title and meaning with null text. Example and
        // provenance instead fall back to a fixed placeholder when the detail record or its field
        // is null.
        textView.setText(idiomModel != null ? idiomModel.getPronounce() : null);
        textView = (TextView) this.findCachedView(tai.mengzhu.circle.R.id.tv_title);
        textView.setText(idiomModel != null ? idiomModel.getTitle() : null);
        textView = (TextView) this.findCachedView(tai.mengzhu.circle.R.id.tv_meaning);
        textView.setText(idiomModel != null ? idiomModel.getSummary() : null);
        textView = (TextView) this.findCachedView(tai.mengzhu.circle.R.id.tv_example);
        textView.setText(detailModel != null && detailModel.getExample()!= null ? detailModel.getExample(): "无");
        textView = (TextView) this.findCachedView(tai.mengzhu.circle.R.id.tv_provenance);
        textView.setText(detailModel != null && detailModel.getProvenance() != null ? detailModel.getProvenance(): "无");
    }

    /**
     * Creates the map lazily on the first call. A null lookup result is stored, but it reads as a
     * miss on the next call, so findViewById runs again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null context is ignored. The key must match the one initViews reads.
         */
        public final void start(Context context, long id) {
            if(context != null) {
                AnkoInternals.internalStartActivity(context, IdiomDetailsActivity.class, new Pair[]{TuplesKt.to("IdiomModelid", id)});
            }
        }
    }
}
