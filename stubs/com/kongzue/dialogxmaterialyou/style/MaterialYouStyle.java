// Stand-in for DialogX's Material You style (com.kongzue.dialogxmaterialyou.style): the DialogX core on
// the class path ships MaterialStyle, so this style is that one.
package com.kongzue.dialogxmaterialyou.style;

import com.kongzue.dialogx.style.MaterialStyle;

public class MaterialYouStyle extends MaterialStyle {

    public static MaterialYouStyle style() {
        return new MaterialYouStyle();
    }
}
