/*
 * Holds one row of the category table, as StoryDatabase.getCategories fills it.
 */
package unnamed;

/** A group of stories, as CategoryActivity lists it. */
public class Category {
    public String id;
    public String name;
}
