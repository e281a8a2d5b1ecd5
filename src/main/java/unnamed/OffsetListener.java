/*
 * Callback interface: implementers receive a float offset through setOffset.
 */
package unnamed;

public interface OffsetListener {
    void setOffset(float offset);
}
