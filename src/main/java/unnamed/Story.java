/*
 * Holds one row of the story table, as StoryDatabase's story queries fill it.
 */
package unnamed;

/** One story: its name, the drawable that "image" names, and its text in "details". */
public class Story {
    public String id;
    public String name;
    public String image;
    public String details;
}
