package com.WelvoZo.Arabic_keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    private Keyboard_Service ime;
    private EditText field;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        field = new EditText(app);
        ime = Robolectric.buildService(Keyboard_Service.class).create().get();
        ime.setInputView(ime.onCreateInputView());
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(new InputBinding(ic, null, 0, 0));
        ime.onStartInputView(info, false);
    }

    @Test
    public void typesArabic() {
        ime.onKey(1589, null);
        assertEquals("ص", field.getText().toString());
    }
}
