/*
 * Holds one custom attribute value with a type code, and parses such values from XML into a map
 * keyed by name. parseAttributes picks the value and type code from whichever attributes it meets.
 * setValue then writes the value into the field selected by the OrdinalMapper index of the type
 * code.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import mapping.OrdinalMapper;

public final class ConstraintValue {
    /**
     * Only the field chosen by setValue is written; the others keep their defaults.
     */
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean boolValue;
    public int colorValue;
    public boolean explicit;
    public final int typeCode;

    /**
     * explicit records whether the name came from attribute 10, which keeps its case.
     */
    public ConstraintValue(String name, int typeCode, Object value, boolean explicit) {
        this.explicit = false;
        this.typeCode = typeCode;
        this.explicit = explicit;
        setValue(value);
    }

    /**
     * Copies only the type code from customVariable; explicit stays false, and the new value must
     * fit that type.
     */
    public ConstraintValue(ConstraintValue customVariable, Object value) {
        this.explicit = false;
        // Throws NullPointerException at once when customVariable is null.
        customVariable.getClass();
        this.typeCode = customVariable.typeCode;
        setValue(value);
    }

    public static void parseAttributes(Context context, XmlResourceParser parser, HashMap map) {
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.CUSTOM);
        int indexCount = attributes.getIndexCount();
        String name = null;
        int type = 0;
        boolean explicit = false;
        Object value = null;
        // Attributes are read in index order, and a later one overwrites an earlier name or value,
        // so with two value attributes the last one wins.
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == 0) {
                name = attributes.getString(index);
                if (name != null && name.length() > 0) {
                    // Upper-cases only the first character, so "alpha" becomes "Alpha".
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = attributes.getString(index);
                explicit = true;
            } else if (index == 1) {
                value = Boolean.valueOf(attributes.getBoolean(index, false));
                type = 6;
            } else if (index == 3) {
                int color = attributes.getColor(index, 0);
                value = Integer.valueOf(color);
                type = 3;
            } else if (index == 2) {
                int color = attributes.getColor(index, 0);
                value = Integer.valueOf(color);
                type = 4;
            } else if (index == 7) {
                // This value is treated as dp and scaled by
                // density. Index 4 uses the dimension as is, and both store type 7.
                float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, attributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics());
                value = Float.valueOf(dimension);
                type = 7;
            } else if (index == 4) {
                float dimension = attributes.getDimension(index, 0.0f);
                value = Float.valueOf(dimension);
                type = 7;
            } else if (index == 5) {
                // A missing float reads as NaN, and a missing integer reads as -1.
                float floatAttribute = attributes.getFloat(index, Float.NaN);
                value = Float.valueOf(floatAttribute);
                type = 2;
            } else if (index == 6) {
                int integer = attributes.getInteger(index, -1);
                value = Integer.valueOf(integer);
                type = 1;
            } else if (index == 9) {
                value = attributes.getString(index);
                type = 5;
            } else if (index == 8) {
                // Falls back to the raw integer when the attribute is not a resource reference,
                // and keeps -1 when neither is present.
                int resourceId = attributes.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = attributes.getInt(index, -1);
                }
                value = Integer.valueOf(resourceId);
                type = 8;
            }
        }
        // Nothing is added unless both a name and a value were found; an entry with the same name
        // is replaced.
        if (name != null && value != null) {
            map.put(name, new ConstraintValue(name, type, value, explicit));
        }
        attributes.recycle();
    }

    public final void setValue(Object obj) {
        // The object must be the boxed type its case expects: Integer for the int and color slots,
        // Float, String or Boolean otherwise; a mismatch throws ClassCastException, and unmapped
        // indexes are ignored.
        switch (OrdinalMapper.toIndex(this.typeCode)) {
            case 0:
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                return;
            default:
                return;
        }
    }
}
