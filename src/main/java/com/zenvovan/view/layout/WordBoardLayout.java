/*
 * Shows the word list of the current level as a three-column grid, with a found/total counter and
 * the topic name tinted by the topic's theme. bind stores the topic and LevelManager, registers
 * for word updates, then loads words and labels. Each onWordUpdated callback replaces one word and
 * refreshes the counter. Loading copies the game's words into the list given to WordAdapter,
 * reconciles the bonus flags with the game's bonus-found count, and sorts them.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.constant.Theme;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.generator.LevelManager;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.core.Word;
import com.zenvovan.adapter.WordAdapter;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordBoardLayout extends FrameLayout implements LevelManager.LevelListener {

    @BindView(R.id.tvWordCounter)
    TextView tvWordCounter;
    @BindView(R.id.tvTopicName)
    TextView tvTopicName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flWordBoard)
    FrameLayout flWordBoard;

    private ActivityHost host;
    private Topic topic;
    private LevelManager game;
    /**
     * The list given to WordAdapter at construction; it is refilled in place and never replaced.
     */
    private List<Word> words;
    private WordAdapter wordAdapter;

    public WordBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_word_board, this);
        ButterKnife.bind(this);

        this.host = (ActivityHost) context;
        words = new ArrayList<>();

        wordAdapter = new WordAdapter(context, words);
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(wordAdapter);
    }

    private void applyTheme() {
        Theme theme = Theme.findById(topic.getThemeId());
        tvWordCounter.setTextColor(ContextCompat.getColor(host, theme.getTopicTextColorRes()));
        tvTopicName.setTextColor(ContextCompat.getColor(host, theme.getTopicTextColorRes()));
    }

    /**
     * Bonus flags are adjusted before sorting, so the words they land on depend on the game's
     * order, not the sorted order.
     */
    private void loadWords(LevelManager game) {
        words.clear();
        words.addAll(game.getWords());
        updateBonusWords();

        Collections.sort(words);

        wordAdapter.reload();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Brings the number of bonus-flagged words in line with the game's bonus-found count; a
     * positive difference clears flags and a negative one sets them.
     */
    private void updateBonusWords() {
        int bonusFound = game.getBonusFound();
        int bonusCount = getBonusCount();
        int amount = bonusCount - bonusFound;
        adjustBonusWords(amount);
    }

    private int getBonusCount() {
        int count = 0;
        for (Word word : words) {
            if (word.isBonus()) {
                count++;
            }
        }
        return count;
    }

    /**
     * With 3 flagged and 1 found, amount is 2 and the first two flagged words are cleared. With 3
     * flagged and 4 found, amount is -1 and the first unflagged word is flagged. If too few words
     * qualify, the loop ends before count reaches amount.
     */
    private void adjustBonusWords(int amount) {
        if (amount == 0) {
            return;
        }

        if (amount > 0) {
            int count = 0;
            for (Word word : words) {
                if (word.isBonus()) {
                    word.setBonus(false);
                    count++;
                    if (count == amount) {
                        break;
                    }
                }
            }
        } else {
            int count = 0;
            for (Word word : words) {
                if (!word.isBonus()) {
                    word.setBonus(true);
                    count++;
                    if (count == Math.abs(amount)) {
                        break;
                    }
                }
            }
        }
    }

    private void updateWordCounter() {
        String foundCount = game.getFoundCount() + "";
        // With 4 found out of 12 words this shows "4/12".
        String text = foundCount + "/" + words.size();
        tvWordCounter.setText(text);
    }

    private void updateTopicName() {
        String topicName = topic.getName();
        tvTopicName.setText(topicName);
    }

    /**
     * The word must already be in the list by equals; otherwise indexOf returns -1 and set throws.
     */
    @Override
    public void onWordUpdated(Word word) {
        int index = words.indexOf(word);
        words.set(index, word);
        wordAdapter.updateItem(index);

        updateWordCounter();
    }

    @Override
    public void onBoxesChanged(List<BoxLayout> boxLayouts) {

    }

    /**
     * topic and game are assigned before the calls below because each of them reads one or both
     * fields.
     */
    public void bind(Topic topic, LevelManager game) {
        this.topic = topic;
        this.game = game;
        game.addListener(this);
        applyTheme();
        loadWords(this.game);
        updateTopicName();
        updateWordCounter();
    }

    /**
     * Requires bind to have run first, since it reads game.
     */
    public void refresh() {
        loadWords(game);
        updateWordCounter();
    }
}
