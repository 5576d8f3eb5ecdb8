/*
 * Holds an idiom's detail texts, filled through setters; any field that is never set stays null.
 */
package tai.mengzhu.circle.entity;

/**
 * The detail row of an idiom: meaning, provenance and example.
 */
public class IdiomDetailsModel {
    private String meaning;
    private String provenance;
    private String example;

    public String getProvenance() {
        return provenance;
    }

    public String getExample() {
        return example;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setProvenance(String provenance) {
        this.provenance = provenance;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
