/*
 * Binds ChuangGuanActivity's views and click handlers: the constructor looks up the four views by
 * id and wires both arrow buttons to the activity's onClick.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.erjer.mdset.awrey.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChuangGuanActivity_ViewBinding implements Unbinder {
  @UiThread
  public ChuangGuanActivity_ViewBinding(final ChuangGuanActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all four ids. The target fields are assigned directly, so they cannot be
    // private.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.idomList = Utils.findRequiredViewAsType(source, R.id.idomList, "field 'idomList'", RecyclerView.class);
    target.wordList = Utils.findRequiredViewAsType(source, R.id.wordList, "field 'wordList'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qib_pre, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so one tap gives
    // one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing is cleared here; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
