package unnamed;

/**
 * Second product of ItemFactory.
 */
public class SecondItem {
}
