package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: shows the layout of getLayoutResId, binds its views, then calls initViews.
 */
public abstract class AdActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Bound after setContentView, because the views to bind must already exist.
        ButterKnife.bind(this);
        // Set before initViews, which subclasses write against mContext.
        mContext = this;
        initViews();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    /**
     * Shows a failure tip that goes away by itself.
     */
    protected void showErrorTip(String msg) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Posted to the window's view, so the tip is dismissed 1.5 seconds later on the main
        // thread.
        getWindow().getDecorView().postDelayed(tipDialog::dismiss, 1500);
    }
}
