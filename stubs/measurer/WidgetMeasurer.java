// Stand-in for constraint-layout's BasicMeasure.Measurer.
package measurer;

import measure.MeasureParams;
import widgets.Widget;

public interface WidgetMeasurer {
    void measure(Widget widget, MeasureParams measure);
}
