/*
 * Maps the daily fortune reply into two parts. today holds a single commentary, four int scores,
 * and the strings for the wealth position, the romance position and the colour, plus an int
 * number. week holds four integer score lists. Either part is null when its key is missing, so
 * callers check before reading.
 */
package oms.mmc.app.eightcharacters.entity.bean;

import java.util.List;

/** The decrypted daily fortune (yunshi) reply of the algorithm server, read by Gson. */
public class YunChengDetailBean {
    private TodayBean today;
    private WeekBean week;

    public TodayBean getToday() {
        return today;
    }

    public WeekBean getWeek() {
        return week;
    }

    public static class TodayBean {
        private String commentary;
        /**
         * The scores are primitive ints, so a missing key leaves 0 rather than null, and a real
         * score of 0 cannot be told apart from an absent one.
         */
        private int score_today;
        private int score_emotion;
        private int score_wealth;
        private int score_career;
        private String cai_wei;
        private String tao_hua_wei;
        private String color;
        private int num;

        public String getCommentary() {
            return commentary;
        }

        public int getScore_today() {
            return score_today;
        }

        public int getScore_emotion() {
            return score_emotion;
        }

        public int getScore_wealth() {
            return score_wealth;
        }

        public int getScore_career() {
            return score_career;
        }

        public String getCai_wei() {
            return cai_wei;
        }

        public String getTao_hua_wei() {
            return tao_hua_wei;
        }

        public String getColor() {
            return color;
        }

        public int getNum() {
            return num;
        }
    }

    public static class WeekBean {
        /**
         * The four week lists are separate; nothing here keeps them the same length.
         */
        private List<Integer> daily_scores;
        private List<Integer> career_scores;
        private List<Integer> emotion_scores;
        private List<Integer> wealth_scores;

        public List<Integer> getDaily_scores() {
            return daily_scores;
        }

        public List<Integer> getCareer_scores() {
            return career_scores;
        }

        public List<Integer> getEmotion_scores() {
            return emotion_scores;
        }

        public List<Integer> getWealth_scores() {
            return wealth_scores;
        }
    }
}
