/*
 * Exposes a single shared instance through getInstance that creates new FirstItem and SecondItem
 * objects on each call.
 */
package unnamed;

//Factory object to create objects -- Factory pattern
public class ItemFactory {
    private static final ItemFactory instance = new ItemFactory();

    public static ItemFactory getInstance() {
        return ItemFactory.instance;
    }

    public FirstItem createFirstItem() {
        return new FirstItem();
    }

    public SecondItem createSecondItem() {
        return new SecondItem();
    }
}
