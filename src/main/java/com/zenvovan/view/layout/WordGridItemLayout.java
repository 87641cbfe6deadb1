/*
 * Shows one word of a word list as a text view with a strike-through line, styled by the word's
 * found and bonus flags. The constructor inflates the layout, binds both views and keeps the
 * context as an ActivityHost. bindWord then sets the text, line width, colors, alpha and line
 * visibility, so one instance can be rebound to another word.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.model.core.Word;
import com.zenvovan.wordsearchengriddo.R;

public class WordGridItemLayout
        extends RelativeLayout
{
    /**
     * The construction context cast to ActivityHost, used as the Context for color lookups, so
     * this layout must be built from a host activity.
     */
    private ActivityHost navigator;
    private Word currentWord;

    @BindView(R.id.tvWord)
    TextView tvWord;

    @BindView(R.id.vWordFoundLine)
    View vWordFoundLine;

    public WordGridItemLayout(Context context)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_word_grid_item, this);
        ButterKnife.bind(this);

        navigator = (ActivityHost) context;
    }

    // First letter, one asterisk per remaining letter, then the length in parentheses
    private String buildMaskedHint(Word word) {
        // Index 0 is read, so the word text must not be empty; the length comes from the letters
        // array, not the string.
        char firstLetter = word.getWordAsString().toCharArray()[0];
        int wordLength = word.getLettersArray().length;

        // Example: a five-letter word starting with C gives C, four asterisks and (5), that is
        // C****(5).
        StringBuilder maskedHint = new StringBuilder();
        maskedHint.append(firstLetter);
        for (int i = 0; i < wordLength - 1; i++) {
            maskedHint.append("*");
        }
        maskedHint.append("(").append(wordLength).append(")");

        return maskedHint.toString();
    }

    public void bindWord(Word word)
    {
        currentWord = word;

        tvWord.setText(word.getWordAsString());
        // Zero specs are UNSPECIFIED, so this yields the natural width of the full word; the line
        // is made 10 px wider.
        tvWord.measure(0, 0);
        vWordFoundLine.getLayoutParams().width = tvWord.getMeasuredWidth() + 10;

        // Found words show the line, and both views drop to 0.6 alpha; bonus words get the green
        // color, others the found-word color.
        if (word.isFound())
        {
            vWordFoundLine.setVisibility(VISIBLE);
            vWordFoundLine.setAlpha(0.6f);
            tvWord.setAlpha(0.6f);

            if (word.isBonus()) {
                tvWord.setTextColor(ContextCompat.getColor(navigator, R.color.green_topic_text_color));
            } else {
                tvWord.setTextColor(ContextCompat.getColor(navigator, R.color.word_board_found_word_textcolor));
            }
        }
        else
        {
            if (word.isBonus()) {
                tvWord.setAlpha(1.0f);
                // The line width above was taken from the full word, but the line is hidden in
                // this branch, so only the masked hint is seen.
                tvWord.setText(buildMaskedHint(word));
                tvWord.setTextColor(ContextCompat.getColor(navigator, R.color.green_topic_text_color));
            } else {
                tvWord.setAlpha(1.0f);
                tvWord.setTextColor(ContextCompat.getColor(navigator, R.color.blue_topic_text_color));
            }

            vWordFoundLine.setVisibility(GONE);
        }
    }
}
