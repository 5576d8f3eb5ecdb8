/*
 * Runs one level of a fill-in-the-missing-character idiom game. initViews uses the intent's "type"
 * extra to pick a slice of ten idioms and a stored level record, then sets up the two lists and
 * calls loadQuestion. loadQuestion hides one random character of the current idiom's title, shows
 * its picture, and fills the grid with that character mixed among other characters. onWordClick
 * judges a tap against currentTitle and blankIndex, which loadQuestion sets. A correct tap opens a
 * dialog whose buttons reload, advance or close, and after the slice's last idiom the level record
 * is flagged and saved.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.erjer.mdset.awrey.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.IdiomAdapter;
import tai.mengzhu.circle.adapter.WordAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ChuangGuanModel;
import tai.mengzhu.circle.entity.IdiomModel;
import tai.mengzhu.circle.entity.WordModel;
import tai.mengzhu.circle.util.IdiomDatabase;
import tai.mengzhu.circle.util.RandomUtil;

public class ChuangGuanActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.idomList)
    RecyclerView idomList;
    @BindView(R.id.wordList)
    RecyclerView wordList;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Empty until initViews assigns a ten-item subList view of IdiomDatabase's list. loadQuestion
     * reads idioms.get(currentIndex), so it needs at least one item, and only a "type" of "0" to
     * "6" supplies them.
     */
    private List<IdiomModel> idioms = new ArrayList<>();
    /**
     * Position in idioms. Every change to it wraps, so it stays between 0 and idioms.size() - 1.
     */
    private int currentIndex = 0;
    private IdiomAdapter idiomAdapter;
    /**
     * Position of the hidden character. It is shared by loadQuestion, onWordClick and the delayed
     * reset that onWordClick posts.
     */
    private int blankIndex;
    private String currentTitle;
    private List<WordModel> wordModels;
    private WordAdapter wordAdapter;
    private String selectedWord;
    /**
     * Set to 0–6 from type; the value 6 makes showResultDialog show the final dialog instead of
     * the level-end one.
     */
    private int level = 0;
    /**
     * Record found by title in initViews; showResultDialog sets its type flag and saves it after
     * the last idiom of the slice.
     */
    private ChuangGuanModel chuangGuanModel;
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chuangguan;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("猜成语");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuangGuanActivity.this.onBackClick(v);
            }
        });
        // Each case maps to a consecutive block of ten idioms, e.g. "2" gives indexes 20 to 29,
        // plus a level record looked up by title. A null or other value leaves idioms empty.
        type = getIntent().getStringExtra("type");
        if (type != null) {
            switch (type) {
                case "0":
                    idioms = IdiomDatabase.getIdiomModels().subList(0, 10);
                    chuangGuanModel = LitePal.where("title = ?", "第二关").findFirst(ChuangGuanModel.class);
                    level = 0;
                    break;
                case "1":
                    idioms = IdiomDatabase.getIdiomModels().subList(10, 20);
                    chuangGuanModel = LitePal.where("title = ?", "第三关").findFirst(ChuangGuanModel.class);
                    level = 1;
                    break;
                case "2":
                    idioms = IdiomDatabase.getIdiomModels().subList(20, 30);
                    chuangGuanModel = LitePal.where("title = ?", "第四关").findFirst(ChuangGuanModel.class);
                    level = 2;
                    break;
                case "3":
                    idioms = IdiomDatabase.getIdiomModels().subList(30, 40);
                    chuangGuanModel = LitePal.where("title = ?", "第五关").findFirst(ChuangGuanModel.class);
                    level = 3;
                    break;
                case "4":
                    idioms = IdiomDatabase.getIdiomModels().subList(40, 50);
                    chuangGuanModel = LitePal.where("title = ?", "第六关").findFirst(ChuangGuanModel.class);
                    level = 4;
                    break;
                case "5":
                    idioms = IdiomDatabase.getIdiomModels().subList(50, 60);
                    chuangGuanModel = LitePal.where("title = ?", "第七关").findFirst(ChuangGuanModel.class);
                    level = 5;
                    break;
                case "6":
                    idioms = IdiomDatabase.getIdiomModels().subList(60, 70);
                    chuangGuanModel = LitePal.where("title = ?", "第七关").findFirst(ChuangGuanModel.class);
                    level = 6;
                    break;
            }
        }
        // Both adapters must exist before loadQuestion, because it pushes lists into both of them.
        initIdiomList();
        initWordList();
        loadQuestion();
    }

    private void initIdiomList() {
        idomList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        idiomAdapter = new IdiomAdapter();
        idomList.setAdapter(idiomAdapter);
    }

    private void initWordList() {
        // Five columns with 7dp gaps, so the 15 candidates built in loadQuestion fill three rows.
        wordList.setLayoutManager(new GridLayoutManager(mContext, 5));
        wordList.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(mContext, 7), QMUIDisplayHelper.dp2px(mContext, 7)));
        wordAdapter = new WordAdapter();
        wordList.setAdapter(wordAdapter);
        wordAdapter.setOnItemClickListener((adapter, view, position) -> onWordClick(adapter, view, position));
    }

    /**
     * Linear equals scan. The candidate list never exceeds 15 entries, so the scan stays short.
     */
    private boolean isNotInList(List<String> candidates, String word) {
        for (String candidate : candidates) {
            if (candidate.equals(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only while every cell of the idiom row has flag 0, meaning no answer is shown.
     * onWordClick ignores taps otherwise, so the user cannot answer during the two-second
     * wrong-answer pause, or after a correct answer until loadQuestion rebuilds the row.
     */
    private boolean isAllBlank() {
        for (WordModel model : idiomAdapter.getData()) {
            if (model.flag != 0)
                return false;
        }
        return true;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Compares the tapped candidate with the hidden character of currentTitle. A match writes the
     * candidate into the blank with flag 1 and opens the result dialog. A mismatch writes it with
     * flag 2, shows an error tip and posts a reset.
     */
    private void onWordClick(BaseQuickAdapter adapter, View view, int position) {
        if (isAllBlank()) {
            selectedWord = wordAdapter.getItem(position);
            if (String.valueOf(currentTitle.charAt(blankIndex)).equals(selectedWord)) {
                idiomAdapter.setData(blankIndex, new WordModel(selectedWord, 1));
                showResultDialog();
            } else {
                idiomAdapter.setData(blankIndex, new WordModel(selectedWord, 2));
                showErrorTip("回答错误");
                // After 2000 ms the blank is set back to an empty flag-0 cell, which lets taps
                // through again. The runnable reads blankIndex when it runs, not when it is
                // posted.
                idomList.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        idiomAdapter.setData(blankIndex, new WordModel("", 0));

                    }
                }, 2000);
            }


        }
    }


    /**
     * Reloads the same idiom, which draws a new random blank, then closes the dialog; the other
     * two retry handlers below behave the same way.
     */
    private void retryFromLevelDialog(QMUIDialog dialog, int index) {
        loadQuestion();
        dialog.dismiss();
    }

    private void exitFromLevelDialog(QMUIDialog dialog, int index) {
        finish();
        dialog.dismiss();
    }

    private void retryFromFinalDialog(QMUIDialog dialog, int index) {
        loadQuestion();
        dialog.dismiss();
    }

    private void exitFromFinalDialog(QMUIDialog dialog, int index) {
        finish();
        dialog.dismiss();
    }

    private void retryFromNextDialog(QMUIDialog dialog, int index) {
        loadQuestion();
        dialog.dismiss();
    }

    /**
     * Advances with wrap-around, e.g. index 9 of ten goes back to 0, then loads that idiom.
     */
    private void nextQuestion(QMUIDialog dialog, int index) {
        ++currentIndex;
        if (currentIndex >= idioms.size()) {
            currentIndex = 0;
        }
        loadQuestion();
        dialog.dismiss();

    }

    private void loadQuestion() {
        currentTitle = idioms.get(currentIndex).title;
        Glide.with(mContext).load(idioms.get(currentIndex).img).into(img);
        blankIndex = RandomUtil.randomInt(0, currentTitle.length());
        // On Java 8 and later, split("") yields one string per char with no leading empty entry. A
        // four-character title therefore gives four cells, and blankIndex indexes both arr and
        // currentTitle; the blanked cell becomes an empty flag-0 WordModel.
        String[] arr = currentTitle.split("");
        arr[blankIndex]= "";
        wordModels = new ArrayList<>();
        for (String word : arr) {
            wordModels.add(new WordModel(word, 0));
        }
        idiomAdapter.setList(wordModels);
        // Candidates: the missing character plus distinct random common characters, up to 15
        List<String> candidates = new ArrayList<>();
        // The answer goes in first, so it is always among the candidates.
        candidates.add(String.valueOf(currentTitle.charAt(blankIndex)));
        List<String> list = Arrays.asList("的\n一\n是\n在\n不\n了\n有\n和\n人\n这\n中\n大\n为\n上\n个\n国\n我\n以\n要\n他\n时\n来\n用\n们\n生\n到\n作\n地\n于\n出\n就\n分\n对\n成\n会\n可\n主\n发\n年\n动\n同\n工\n也\n能\n下\n过\n子\n说\n产\n种\n面\n而\n方\n后\n多\n定\n行\n学\n法\n所\n民\n得\n经\n十\n三\n之\n进\n着\n等\n部\n度\n家\n电\n力\n里\n如\n水\n化\n高\n自\n二\n理\n起\n小\n物\n现\n实\n加\n量\n都\n两\n体\n制\n机\n当\n使\n点\n从\n业\n本\n去\n把\n性\n好\n应\n开\n它\n合\n还\n因\n由\n其\n些\n然\n前\n外\n天\n政\n四\n日\n那\n社\n义\n事\n平\n形\n相\n全\n表\n间\n样\n与\n关\n各\n重\n新\n线\n内\n数\n正\n心\n反\n你\n明\n看\n原\n又\n么\n利\n比\n或\n但\n质\n气\n第\n向\n道\n命\n此\n变\n条\n只\n没\n结\n解\n问\n意\n建\n月\n公\n无\n系\n军\n很\n情\n者\n最\n立\n代\n想\n已\n通\n并\n提\n直\n题\n党\n程\n展\n五\n果\n料\n象\n员\n革\n位\n入\n常\n文\n总\n次\n品\n式\n活\n设\n及\n管\n特\n件\n长\n求\n老\n头\n基\n资\n边\n流\n路\n级\n少\n图\n山\n统\n接\n知\n较\n将\n组\n见\n计\n别\n她\n手\n角\n期\n根\n论\n运\n农\n指\n几\n九\n区\n强\n放\n决\n西\n被\n干\n做\n必\n战\n先\n回\n则\n任\n取\n据\n处\n队\n南\n给\n色\n光\n门\n即\n保\n治\n北\n造\n百\n规\n热\n领\n七\n海\n口\n东\n导\n器\n压\n志\n世\n金\n增\n争\n济\n阶\n油\n思\n术\n极\n交\n受\n联\n什\n认\n六\n共\n权\n收\n证\n改\n清\n己\n美\n再\n采\n转\n更\n单\n风\n切\n打\n白\n教\n速\n花\n带\n安\n场\n身\n车\n例\n真\n务\n具\n万\n每\n目\n至\n达\n走\n积\n示\n议\n声\n报\n斗\n完\n类\n八\n离\n华\n名\n确\n才\n科\n张\n信\n马\n节\n话\n米\n整\n空\n元\n况\n今\n集\n温\n传\n土\n许\n步\n群\n广\n石\n记\n需\n段\n研\n界\n拉\n林\n律\n叫\n且\n究\n观\n越\n织\n装\n影\n算\n低\n持\n音\n众\n书\n布\n复\n容\n儿\n须\n际\n商\n非\n验\n连\n断\n深\n难\n近\n矿\n千\n周\n委\n素\n技\n备\n半\n办\n青\n省\n列\n习\n响\n约\n支\n般\n史\n感\n劳\n便\n团\n往\n酸\n历\n市\n克\n何\n除\n消\n构\n府\n称\n太\n准\n精\n值\n号\n率\n族\n维\n划\n选\n标\n写\n存\n候\n毛\n亲\n快\n效\n斯\n院\n查\n江\n型\n眼\n王\n按\n格\n养\n易\n置\n派\n层\n片\n始\n却\n专\n状\n育\n厂\n京\n识\n适\n属\n圆\n包\n火\n住\n调\n满\n县\n局\n照\n参\n红\n细\n引\n听\n该\n冯\n价\n严\n龙\n飞".split("\n"));
        // Shuffling first makes the extra characters differ per question. isNotInList skips any
        // character equal to the answer or to one already taken, so the answer appears only once
        // even if the list also holds it.
        Collections.shuffle(list);
        for (String s : list) {
            // Stops at 15 entries: the answer plus 14 distinct others.
            if (candidates.size() == 15) {
                break;
            }
            if (isNotInList(candidates, s)) {
                candidates.add(s);
            }
        }
        // The second shuffle moves the answer away from position 0.
        Collections.shuffle(candidates);
        wordAdapter.setList(candidates);
    }

    /**
     * Chooses one of three dialogs. After the slice's last idiom, the level record is flagged and
     * saved first; then the final dialog appears when level is 6, and the level-end dialog appears
     * otherwise. Before the last idiom, the dialog offers the next idiom. In every case the first
     * action reloads the current idiom.
     */
    private void showResultDialog() {
        QMUIDialog.MessageDialogBuilder builder;
        if (currentIndex == idioms.size() - 1) {
            chuangGuanModel.setType(true);
            chuangGuanModel.save();
            if (level == 6) {
                builder = new QMUIDialog.MessageDialogBuilder(mContext);
                builder.setMessage("恭喜你已经通关了全部关卡，是否返回？");
                builder.addAction("取消", this::retryFromFinalDialog);
                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, this::exitFromFinalDialog);
                builder.show();
            } else {
                builder = new QMUIDialog.MessageDialogBuilder(mContext);
                builder.setMessage("回答正确,已开启下一关，是否返回？");
                builder.addAction("取消", this::retryFromLevelDialog);
                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, this::exitFromLevelDialog);
                builder.show();
            }
        } else {
            builder = new QMUIDialog.MessageDialogBuilder(mContext);
            builder.setMessage("回答正确,是否进入下一题？");
            builder.addAction("取消", this::retryFromNextDialog);
            builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, this::nextQuestion);
            builder.show();
        }

    }

    /**
     * Prev wraps from the first index to the last: with ten idioms, 0 becomes 10 and then 9. Next
     * wraps from the last index to the first, e.g. 9 becomes 0.
     */
    @OnClick({R.id.qib_pre, R.id.qib_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_pre:
                if (currentIndex <= 0) {
                    currentIndex = idioms.size();
                }
                --currentIndex;
                break;
            case R.id.qib_next:
                ++currentIndex;
                if (currentIndex >= idioms.size()) {
                    currentIndex = 0;
                }
                loadQuestion();
                break;
        }
        loadQuestion();
    }
}
