/*
 * Reads idiom data from a SQLite file that is copied out of the app's assets on first use. Every
 * static query gets its database from openDatabase. That method opens data.db in the app's
 * databases folder if it exists; otherwise it copies the bundled data.db there and calls itself
 * again to open the copy. Each query then maps rows of one table (idiom, idiomDetail or
 * idiommodel) into model objects.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.IdiomDetailsModel;
import tai.mengzhu.circle.entity.IdiomModel;
import tai.mengzhu.circle.entity.IdiomModel2;

/**
 * Static helpers that read the bundled idiom database; each call opens its own database and closes
 * it with the cursor.
 */
public class IdiomDatabase {

    //获取全部成语
    public static List<IdiomModel2> getAllIdioms() {
        SQLiteDatabase database = new IdiomDatabase().openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from idiom", null);
        List<IdiomModel2> idiomList = new ArrayList<>();
        // moveToFirst is false for an empty result, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                IdiomModel2 idiomModel = new IdiomModel2();
                idiomModel.setIdiomId(cursor.getInt(cursor.getColumnIndex("idiomId")));
                idiomModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                idiomModel.setPronounce(cursor.getString(cursor.getColumnIndex("pronounce")));
                idiomModel.setSummary(cursor.getString(cursor.getColumnIndex("summary")));

                idiomList.add(idiomModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return idiomList;
    }

    //获取指定ID的成语
    public static IdiomModel2 getIdiomById(Long id) {
        // The model is created before the query, so an id with no row yields a model with unset
        // fields rather than null; idiomId is not copied here, unlike the list queries.
        IdiomModel2 idiomModel2 = new IdiomModel2();
        SQLiteDatabase database = new IdiomDatabase().openDatabase(App.getContext());
        // The id is passed as a bound string parameter; a null Long becomes the text "null".
        String[] par = {"" + id};
        Cursor cursor = database.rawQuery("select * from idiom where idiomId=?", par);
        if (cursor.moveToFirst()) {
            idiomModel2.setPronounce(cursor.getString(cursor.getColumnIndex("pronounce")));
            idiomModel2.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            idiomModel2.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
        }
        cursor.close();
        database.close();

        return idiomModel2;
    }

    //获取成语详情
    public static IdiomDetailsModel getIdiomDetail(Long id) {
        // Same pattern as getIdiomById: a missing detail row returns an empty IdiomDetailsModel,
        // and only the first matching row is read.
        IdiomDetailsModel idiomDetailsModel = new IdiomDetailsModel();
        SQLiteDatabase database = new IdiomDatabase().openDatabase(App.getContext());
        String[] par = {"" + id};
        Cursor cursor = database.rawQuery("select * from idiomDetail where idiomId=?", par);
        if (cursor.moveToFirst()) {
            idiomDetailsModel.setMeaning(cursor.getString(cursor.getColumnIndex("meaning")));
            idiomDetailsModel.setProvenance(cursor.getString(cursor.getColumnIndex("provenance")));
            idiomDetailsModel.setExample(cursor.getString(cursor.getColumnIndex("example")));

        }
        cursor.close();
        database.close();

        return idiomDetailsModel;
    }

    //获取成语模板集合
    public static ArrayList<IdiomModel> getIdiomModels(){
        SQLiteDatabase database = new IdiomDatabase().openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from idiommodel ", null);
        ArrayList<IdiomModel> idiomModels=new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                IdiomModel idiomModel = new IdiomModel();
                idiomModel.title = cursor.getString(cursor.getColumnIndex("title"));
                idiomModel.img = "file:///android_asset/idiom/"+cursor.getString(cursor.getColumnIndex("img"));
                idiomModels.add(idiomModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return idiomModels;
    }

    //模糊查询
    public static List<IdiomModel2> searchIdioms(String keywords) {
        SQLiteDatabase database = new IdiomDatabase().openDatabase(App.getContext());
        // Wrapping the keywords in % makes LIKE match them anywhere in the title, e.g. "一" becomes
        // "%一%"; an empty string gives "%%", which matches every title, and any % or _ typed by
        // the user also act as wildcards.
        String[] params = {"%" + keywords + "%"};
        // Matches come back ordered by the pinyin column, not by id.
        Cursor cursor = database.rawQuery("select * from idiom where title like ? order by pinyin", params);
        List<IdiomModel2> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                IdiomModel2 idiomModel2 = new IdiomModel2();
                idiomModel2.setIdiomId(cursor.getInt(cursor.getColumnIndex("idiomId")));
                idiomModel2.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                idiomModel2.setPronounce(cursor.getString(cursor.getColumnIndex("pronounce")));
                idiomModel2.setSummary(cursor.getString(cursor.getColumnIndex("summary")));

                models.add(idiomModel2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return models;
    }

    public SQLiteDatabase openDatabase(Context context) {

        // The target is /data/data/<package>/databases/data.db, built from the package name rather
        // than from Context path APIs.
        String databasePath = "/data/data/" + context.getPackageName() + "/databases";
        String path = databasePath + "/data.db";
        File dbFile = new File(path);
        // An existing file is opened as is; its contents are not compared with the asset.
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            File databaseDir = new File(databasePath);
            Log.i("test", "databaseDir=" + databaseDir);
            // mkdir creates only the last folder and returns false if it already exists; the
            // result is only logged and the copy is attempted either way.
            boolean isSuccess = databaseDir.mkdir();
            if (isSuccess) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
        }

        try {
            InputStream is = context.getAssets().open("data.db");
            Log.i("test", "" + is);
            //从项目中copy过去
            FileOutputStream fos = new FileOutputStream(dbFile);
            // The copy runs in 1024-byte chunks; read returns -1 at end of stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            //关闭文件
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when the asset cannot be opened or the target file cannot be written.
            return null;
        }
        // The second call finds the file just written and takes the open branch.
        return openDatabase(context);
    }


}
