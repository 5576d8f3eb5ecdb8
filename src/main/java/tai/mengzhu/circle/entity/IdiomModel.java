/*
 * Plain holder pairing a title with an img string; it has no behavior.
 */
package tai.mengzhu.circle.entity;

public class IdiomModel {
    public String title;
    public String img;
}
