// Stands for the kotlinx flow a distinct-until-changed operator is applied to.
package flows;

import app.flow.Flow;

public interface UpstreamFlow extends Flow {
}
