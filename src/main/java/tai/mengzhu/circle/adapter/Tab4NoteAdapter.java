/*
 * Shows a list of JiHuaModel items, writing each item's title and main text into two text views of
 * a row layout the caller chooses.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erjer.mdset.awrey.R;

import java.util.List;

import tai.mengzhu.circle.entity.JiHuaModel;

public class Tab4NoteAdapter extends BaseQuickAdapter<JiHuaModel, BaseViewHolder> {
    /**
     * The layout must contain item_title and item_text views; data may be null.
     */
    public Tab4NoteAdapter(int layoutResId, @Nullable List<JiHuaModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JiHuaModel item) {
        helper.setText(R.id.item_title, item.title);
        helper.setText(R.id.item_text, item.main);
    }
}
