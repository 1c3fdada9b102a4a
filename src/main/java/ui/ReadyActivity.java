/*
 * Declares a single readiness query that an activity can answer.
 */
package ui;

public interface ReadyActivity {
    boolean isReady();
}
