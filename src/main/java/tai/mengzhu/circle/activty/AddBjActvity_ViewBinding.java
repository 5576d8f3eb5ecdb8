/*
 * Looks up the top bar and the two text fields in the source view by id and assigns them to the
 * activity's fields. findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind does nothing, so the fields keep their references.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.erjer.mdset.awrey.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddBjActvity_ViewBinding implements Unbinder {

    @UiThread
    public AddBjActvity_ViewBinding(AddBjActvity actvity, View source) {
        actvity.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        actvity.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", EditText.class);
        actvity.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
