package unnamed;

/**
 * First product of ItemFactory.
 */
public class FirstItem {
}
