// Stand-in for recyclerview-selection's item key provider a selection helper reads from.
package app.scheduler;

public interface ItemSource {
}
