/*
 * Pairs a word with an int flag that IdiomAdapter maps to text color.
 */
package tai.mengzhu.circle.entity;

public class WordModel {
    public WordModel(String word, int flag) {
        this.word = word;
        this.flag = flag;
    }

    public String word;
    public int flag;
}
