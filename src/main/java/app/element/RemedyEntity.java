package app.element;

/**
 * One remedy as the remedy screens pass it around: the remedy to open, or the remedies to
 * compare side by side.
 */
public class RemedyEntity {
    /** The remedy's id in the materia medica; looked up from remedyNumber when empty. */
    public String remedyId;
    /** The remedies compared side by side. */
    public String[] remedyIds;
    /** The remedy as the remedy list numbers it. */
    public String remedyNumber;
    /** The remedy's name: the chapter a materia medica book gives it. */
    public String remedyName;
    public String id;
    public String name;
    public String code;
    public String subtitle;
    public String key;
}
