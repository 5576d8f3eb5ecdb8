/*
 * Being Serializable lets a note travel as an intent extra.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A note stored through LitePal.
 */
public class JiHuaModel extends LitePalSupport implements Serializable {
    public long id;
    public String title;
    public String main;
}
