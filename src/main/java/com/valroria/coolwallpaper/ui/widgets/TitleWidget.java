/*
 * Plays a randomly chosen sentence as three fading lines, one after another. The constructor picks
 * the sentence once, gives each view the same duration, and wires title1's end to start title2 and
 * title2's end to start title3. show() only starts title1, which triggers the whole chain, and
 * every call replays the same sentence.
 */
package com.valroria.coolwallpaper.ui.widgets;

import android.content.Context;

import com.hanks.htextview.base.AnimationListener;
import com.hanks.htextview.base.HTextView;
import com.hanks.htextview.fade.FadeTextView;
import com.valroria.coolwallpaper.models.Sentence;
import com.valroria.coolwallpaper.utils.SentenceUtils;

public class TitleWidget {

    /**
     * Each of the three views gets this duration, and they run one after another, so a full show()
     * lasts about three times this value.
     */
    private final static int TIME = 6000;

    private FadeTextView title1;
    private FadeTextView title2;
    private FadeTextView title3;
    private Sentence sentence;


    /**
     * 初始化3步动画
     * @param title1 第一行
     * @param title2 第二行
     * @param title3 来自
     * @param context
     */
    public TitleWidget(FadeTextView title1, FadeTextView title2, FadeTextView title3, Context context) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;

        sentence =  SentenceUtils.getRandomSentence(context);

        title1.setAnimationDuration(TIME);
        title2.setAnimationDuration(TIME);
        title3.setAnimationDuration(TIME);

        title1.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(HTextView hTextView) {
                title2.animateText(sentence.getTitle2());
            }
        });

        title2.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(HTextView hTextView) {
                title3.animateText(sentence.getFrom());
            }
        });
    }

    public void show() {
        title1.animateText(sentence.getTitle1());
    }

}
