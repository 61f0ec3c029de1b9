/*
 * An EditText with no added behaviour, made only from XML with attributes.
 */
package oms.mmc.app.eightcharacters.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入姓名的文本框。
 */
public class TextLetterEditText extends EditText {

    public TextLetterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
