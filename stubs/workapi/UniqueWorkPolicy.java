// Stand-in for androidx.work.ExistingWorkPolicy.
package workapi;

/**
 * No APPEND or APPEND_OR_REPLACE, unlike ExistingWorkPolicy.
 */
public enum UniqueWorkPolicy {
    REPLACE, KEEP
}
