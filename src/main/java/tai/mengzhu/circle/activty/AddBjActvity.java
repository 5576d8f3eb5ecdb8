/*
 * Screen for adding or editing a note. initViews reads an optional serialized "item" extra: when
 * present, the screen switches to edit mode and fills both fields from it. The save button runs
 * savePlan, which rejects an empty title or body. It then either updates the existing row by id
 * through LitePal or saves a new JiHuaModel, and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.erjer.mdset.awrey.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.JiHuaModel;

public class AddBjActvity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(androidx.media.R.id.title)
    EditText title;
    @BindView(R.id.main)
    EditText main;
    private JiHuaModel plan;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addbj;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("添加笔记");
        topbar.addLeftBackImageButton().setOnClickListener(v-> onCancelClick(v));
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v-> onSaveClick(v));
        // plan stays null when no "item" extra is passed, and that null is what later makes
        // savePlan insert instead of update.
        plan = (JiHuaModel) getIntent().getSerializableExtra("item");
        if (plan != null) {
            topbar.setTitle("修改笔记");
            title.setText(plan.title);
            main.setText(plan.main);
        }
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        savePlan();
    }

    /**
     * 保存数据
     */
    private void savePlan() {
        String planTitle = title.getText().toString();
        String planMain = main.getText().toString();
        // The title is checked first and returns early, so at most one warning toast shows per
        // tap.
        if (TextUtils.isEmpty(planTitle)) {
            Toast.makeText(mContext, "标题不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(planMain)) {
            Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (plan != null) {// 修改
            ContentValues values = new ContentValues();
            values.put("title", planTitle);
            values.put("main", planMain);
            // Only the title and main columns are written, to the row whose id equals plan.id;
            // this path shows no success toast, unlike the insert branch.
            LitePal.update(JiHuaModel.class, values, plan.id);
        } else {// 新增
            JiHuaModel jiHuaModel = new JiHuaModel();
            jiHuaModel.title=planTitle;
            jiHuaModel.main=planMain;
            jiHuaModel.save();
            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
        }

        // Reached only after both fields pass validation; a failed check leaves the screen open
        // with the user's text intact.
        finish();
    }

}
