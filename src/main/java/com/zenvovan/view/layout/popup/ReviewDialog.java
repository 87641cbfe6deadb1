/*
 * Presents a five-star picker that holds an int rating, changed by tapping the stars. The
 * constructor inflates the layout, binds the star images, lists them in order and registers itself
 * as their click handler. Each click maps the tapped star to a value from 1 to 5 and passes it to
 * updateStars, which repaints the row and stores the value that getCurrentlySelectedRating
 * returns.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewDialog extends FrameLayout implements View.OnClickListener{

    public ReviewDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.dialog_review, this);
        ButterKnife.bind(this);

        // The list is filled in star order, so list index i in updateStars stands for star i+1.
        starViews = new ArrayList<>();
        starViews.add(idStarOne);
        starViews.add(idStarTwo);
        starViews.add(idStarThree);
        starViews.add(idStarFour);
        starViews.add(idStarFive);

        idStarOne.setOnClickListener(this);
        idStarTwo.setOnClickListener(this);
        idStarThree.setOnClickListener(this);
        idStarFour.setOnClickListener(this);
        idStarFive.setOnClickListener(this);

        // The rating starts at four stars, so the getter returns 4 before any click.
        updateStars(4);

    }

    @BindView(R.id.idStarOne) ImageView idStarOne;
    @BindView(R.id.idStarTwo) ImageView idStarTwo;
    @BindView(R.id.idStarThree) ImageView idStarThree;
    @BindView(R.id.idStarFour) ImageView idStarFour;
    @BindView(R.id.idStarFive) ImageView idStarFive;


    private List<ImageView> starViews;


    private int rating;

    /**
     * Fills the first rating stars and empties the rest. For rating 3, indexes 0 to 2 are filled
     * and 3 and 4 are empty. A value of 5 or more fills all stars, and 0 or less fills none.
     */
    private void updateStars(int rating) {
        this.rating = rating;
        int i = 0;
        for(ImageView star : starViews) {
            if(i < rating) star.setImageResource(R.drawable.img_star_filled);
            else star.setImageResource(R.drawable.img_star_empty);
            i++;
        }
    }

    public int getCurrentlySelectedRating() {
        return rating;
    }

    @Override
    public void onClick(View v) {

        if(idStarOne == v) updateStars(1);
        else if (idStarTwo == v) updateStars(2);
        else if (idStarThree == v) updateStars(3);
        else if (idStarFour == v) updateStars(4);
        else if (idStarFive == v) updateStars(5);

    }
}
