package com.WelvoZo.Arabic_keyboard.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.WelvoZo.Arabic_keyboard.New_Acts.Custom_dialog;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.Constant;
import com.WelvoZo.Arabic_keyboard.Utils.Fonts_text;

import github.ankushsachdeva.emojicon.emoji.Constants;

/**
 * Lists the letter styles of Fonts_text, each by a sample; row 0 is the plain letters. The chosen
 * style is put on the keyboard's English keys at the next start of input.
 */
public class FontsFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String SAMPLE = "arabic keyboard";
    String[] samples = new String[Fonts_text.font_name.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fonts_layout, container, false);
        for (int style = 0; style < samples.length; style++) {
            StringBuilder sample = new StringBuilder();
            for (char c : SAMPLE.toCharArray()) {
                String letter = Fonts_text.font_name[style].get(String.valueOf(c));
                sample.append(letter == null ? String.valueOf(c) : letter);
            }
            samples[style] = sample.toString();
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, samples));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // LatinKeyboardView_st matches labels through Constant.FONT, the keyboard service types
        // through Constants.FONT.
        Constants.FONT = position;
        Constant.FONT = position;
        Constants.fonted = position > 0;
        Constants.fonted_apply = true;
        new Custom_dialog(getActivity(), samples[position]).show();
    }
}
