/*
 * Binds each string in a list to the qtv text view of an item_word row, showing it unchanged, with
 * no other per-row state.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erjer.mdset.awrey.R;

public class WordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WordAdapter() {
        super(R.layout.item_word);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.qtv, item);
    }
}
