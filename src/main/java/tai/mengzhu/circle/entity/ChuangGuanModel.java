/*
 * Describes a named entry with a boolean type flag, storable through LitePal, and supplies a fixed
 * starter list of seven entries in which only the first has type true.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ChuangGuanModel extends LitePalSupport {
    public ChuangGuanModel() {
    }

    public ChuangGuanModel(long id, String title, Boolean type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public ChuangGuanModel(String title, Boolean type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Set only by the three-argument constructor; entries from getData keep it at 0.
     */
    public long id;
    public String title;
    /**
     * Boxed, so an instance made with the no-argument constructor returns null from getType until
     * setType is called.
     */
    public Boolean type;

    /**
     * Returns a new list on each call, so edits to one result never reach the next; nothing here
     * saves the entries.
     */
    public static List<ChuangGuanModel> getData() {
        List<ChuangGuanModel> models = new ArrayList<>();
        models.add(new ChuangGuanModel("第一关", true));
        models.add(new ChuangGuanModel("第二关", false));
        models.add(new ChuangGuanModel("第三关", false));
        models.add(new ChuangGuanModel("第四关", false));
        models.add(new ChuangGuanModel("第五关", false));
        models.add(new ChuangGuanModel("第六关", false));
        models.add(new ChuangGuanModel("第七关", false));
        return models;
    }

    public Boolean getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Boolean type) {
        this.type = type;
    }
}
