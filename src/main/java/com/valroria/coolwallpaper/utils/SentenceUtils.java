/*
 * Supplies a quote as a fixed list of thirteen two-line English sentences, each attributed with
 * the app name, and picks one at random. The list and a new Random are rebuilt on every
 * getRandomSentence call, so nothing is cached and the app name string is read again each time.
 */
package com.valroria.coolwallpaper.utils;

import android.content.Context;

import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.models.Sentence;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SentenceUtils {
    /**
     * Returns a new mutable list on each call, so callers may change it without affecting later
     * calls.
     */
    public static List<Sentence> getDefaultSentence(Context context){
        List<Sentence> sentences = new ArrayList<>();
        Sentence s0 = new Sentence();
        s0.setTitle1("One wallpaper, ");
        s0.setTitle2("all encompassing.");
        // The attribution is the app_name resource wrapped in a dash and book-title brackets, and
        // it is the same for every entry.
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        Sentence s1 = new Sentence();
        s1.setTitle1("Life is a path winding in the mountain,");
        s1.setTitle2("bumpy and zigzagging.");
        s1.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s1);

        Sentence s2 = new Sentence();
        s2.setTitle1("The home is where the heart is. ");
        s2.setTitle2("The heart is where you are.");
        s2.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s2);

        // Reassigning s0 leaves earlier entries unchanged, because each new Sentence() is a
        // separate object that the list already holds.
        s0 = new Sentence();
        s0.setTitle1("My life is a straight line, ");
        s0.setTitle2("turning only for you.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("Life is a flower, ");
        s0.setTitle2("and love is the honey of the flower.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("To see a world in a grain of sand.");
        s0.setTitle2("And a heaven in a wild flower.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("Hold infinity in the palm of your hand.");
        s0.setTitle2("And eternity in an hour.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("Life is a chain of moments of enjoyment,");
        s0.setTitle2("not only about survival.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        // This entry repeats the text of the previous one. With thirteen entries, that sentence is
        // returned with probability 2/13 and each other sentence with 1/13.
        s0 = new Sentence();
        s0.setTitle1("Life is a chain of moments of enjoyment,");
        s0.setTitle2("not only about survival.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("To the world you may be one person,");
        s0.setTitle2("but to one person you may be the world.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("Believe that you have it,");
        s0.setTitle2("and you have it.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("How others see you, is not important.");
        s0.setTitle2("How you see yourself means everything.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        s0 = new Sentence();
        s0.setTitle1("Use your smile to change the world;");
        s0.setTitle2("don't let the world change your smile.");
        s0.setFrom("——《"+context.getString(R.string.app_name)+"》");
        sentences.add(s0);

        return sentences;
    }

    public static Sentence getRandomSentence(Context context) {
        List<Sentence> sentences = getDefaultSentence(context);
        Random rand = new Random();
        // nextInt(13) yields 0 through 12, so every index in the list can be chosen and none is
        // out of range.
        return sentences.get(rand.nextInt(sentences.size()));
    }
}
