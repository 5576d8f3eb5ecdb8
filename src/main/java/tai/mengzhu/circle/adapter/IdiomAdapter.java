/*
 * Binds each WordModel to an item_idom row, showing its word and styling it by whether it is empty
 * and by its flag.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erjer.mdset.awrey.R;

import tai.mengzhu.circle.entity.WordModel;

public class IdiomAdapter extends BaseQuickAdapter<WordModel, BaseViewHolder> {

    public IdiomAdapter() {
        super(R.layout.item_idom);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WordModel item) {
        holder.setText(R.id.tv, item.word);

        // The word must be non-null; an empty one turns on the selected state, and flag 1 picks
        // the hex color, 2 red, anything else black.
        holder.getView(R.id.tv).setSelected(item.word.isEmpty());
        ((TextView) holder.getView(R.id.tv)).setTextColor(
                item.flag == 1 ? Color.parseColor("#7DE4AF") :
                        item.flag == 2 ? Color.RED :
                                Color.BLACK
        );
    }
}
