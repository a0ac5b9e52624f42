/*
 * Empty abstract base that ties search functions to AbstractBase.
 */
package textsearch;

import g4.AbstractBase;

public abstract class AbstractSearchFunction extends AbstractBase {
}
