/*
 * Backend stand-in (test/dev only, not the product's server): the rule-based "AI teacher" and text
 * tools behind the chat endpoints. Every answer is derived from the text it is given: replies
 * reflect and follow up on the user's words, grammar correction applies word rules, polish
 * rewrites phrases, hints turn the teacher's question into a starter answer, translation is a
 * glossary lookup, and pronunciation scores come from the recording's bytes.
 */
package cn.elnelix.speak.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Teacher {
    private static final Pattern WORD = Pattern.compile("[A-Za-z]+(?:'[A-Za-z]+)?");
    private static final Set<String> STOP = Set.of("i", "you", "he", "she", "it", "we", "they", "me", "my", "your", "the",
            "a", "an", "to", "is", "am", "are", "was", "were", "be", "and", "or", "but", "so", "of", "in", "on", "at", "for",
            "with", "that", "this", "do", "does", "did", "like", "want", "have", "has", "very", "really", "not", "no", "yes",
            "what", "how", "why", "where", "when", "who", "can", "will", "would", "i'm", "it's", "don't", "just", "too", "go",
            "because", "much", "many", "there", "some", "any", "about", "from", "then", "than", "them", "their", "been",
            "had", "get", "got", "going", "think", "know", "well", "also", "if", "as", "by", "all", "more", "dont");
    private static final Set<String> AUX = Set.of("are", "do", "did", "have", "can", "would", "will", "could", "should", "is");
    private static final Map<String, String> FIXES = Map.of("i", "I", "im", "I'm", "dont", "don't", "cant", "can't",
            "doesnt", "doesn't", "didnt", "didn't", "isnt", "isn't", "wont", "won't");

    private Teacher() {}

    /** Lower-case English words of a text, in order. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = WORD.matcher(text == null ? "" : text);
        while (m.find()) out.add(m.group().toLowerCase(Locale.ROOT));
        return out;
    }

    /** The longest content word of a text, or null. */
    static String keyword(String text) {
        String best = null;
        for (String w : words(text)) if (!STOP.contains(w) && (best == null || w.length() > best.length())) best = w;
        return best;
    }

    static String opening(String teacherName, String topicName, String firstGuide) {
        return firstGuide == null
                ? "Hi, I'm " + teacherName + ". What would you like to talk about today?"
                : "Hi, I'm " + teacherName + ". Today let's talk about " + topicName.toLowerCase(Locale.ROOT) + ". " + firstGuide;
    }

    /** Reply of the teacher to one user message; [turn] counts earlier replies, [level] 1 easy .. 3 hard. */
    static String reply(String text, int level, List<String> guides, int turn) {
        List<String> ws = words(text);
        if (ws.isEmpty()) return "Sorry, I didn't catch that. Could you say it in English?";
        String key = keyword(text);
        String[] asks = {"What do you like most about %s?", "Why is %s important to you?", "How often do you think about %s?"};
        String follow = turn < guides.size() ? guides.get(turn)
                : key != null ? String.format(asks[turn % asks.length], key) : "What else would you like to share?";
        StringBuilder sb = new StringBuilder();
        if (Set.of("hi", "hello", "hey").contains(ws.get(0))) {
            sb.append("Hello! Nice to talk with you. ");
        } else if (text.trim().endsWith("?")) {
            sb.append("Good question! ").append(key != null ? "I really enjoy " + key + " myself. " : "I'd say it depends. ")
                    .append("What about you?");
            return level >= 3 ? sb + " Could you give me an example from your own life?" : sb.toString();
        } else if (ws.size() <= 3) {
            return key != null ? "Could you tell me more about " + key + "?" : "Could you say a bit more, please?";
        } else if (ws.contains("not") || ws.contains("don't") || ws.contains("never") || ws.get(0).equals("no")) {
            sb.append("I see, that's not for you. ");
        } else {
            String[] praise = {"Nice!", "Great answer!", "Interesting!", "Well said!"};
            sb.append(praise[Math.abs(text.hashCode()) % praise.length]).append(' ');
            if (level >= 2 && ws.get(0).equals("i") && ws.size() <= 12) sb.append("So ").append(reflect(strip(text))).append(". ");
            else if (level >= 2 && key != null) sb.append("You mentioned ").append(key).append(". ");
        }
        sb.append(follow);
        if (level >= 3) sb.append(" Please answer in two or three sentences.");
        return sb.toString();
    }

    /** Grammar check: corrected text, status (2 = has errors, 1 = correct) and per-word errors. */
    static Map<String, Object> grammar(String text) {
        String[] toks = text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
        List<Map<String, Object>> errs = new ArrayList<>();
        StringBuilder out = new StringBuilder();
        String prev = "";
        for (int i = 0; i < toks.length; i++) {
            String tok = toks[i], core = tok.replaceAll("^[^A-Za-z']+|[^A-Za-z']+$", ""), low = core.toLowerCase(Locale.ROOT);
            String next = i + 1 < toks.length ? toks[i + 1].replaceAll("^[^A-Za-z]+", "").toLowerCase(Locale.ROOT) : "";
            String fix = FIXES.getOrDefault(low, core);
            int type = 1;
            if (low.equals("a") && next.matches("[aeiou].*")) { fix = "an"; type = 2; }
            if (low.equals("an") && next.matches("[b-df-hj-np-tv-z].*")) { fix = "a"; type = 2; }
            if (Set.of("he", "she", "it").contains(prev)) {
                String f = Map.of("don't", "doesn't", "have", "has", "are", "is", "were", "was", "am", "is").get(fix.toLowerCase(Locale.ROOT));
                if (f != null) { fix = f; type = 2; }
            }
            if (prev.equals("i") && (low.equals("is") || low.equals("are"))) { fix = "am"; type = 2; }
            if (Set.of("we", "they", "you").contains(prev) && (low.equals("is") || low.equals("was"))) {
                fix = low.equals("is") ? "are" : "were"; type = 2;
            }
            if (!low.isEmpty() && low.equals(prev) && !low.equals("very")) { fix = ""; type = 3; }
            String fixed = core.isEmpty() ? tok : tok.replace(core, fix);
            if (i == 0 && !fixed.isEmpty()) fixed = Character.toUpperCase(fixed.charAt(0)) + fixed.substring(1);
            if (i == toks.length - 1 && !fixed.isEmpty() && !fixed.matches(".*[.!?]$")) fixed = fixed + (isQuestion(toks) ? "?" : ".");
            if (!fixed.equals(tok)) errs.add(Backend.m("pos", i, "old_text", tok, "new_text", fixed, "type", type));
            if (!fixed.isEmpty()) out.append(out.length() > 0 ? " " : "").append(fixed);
            if (!low.isEmpty()) prev = low;
        }
        return Backend.m("text", out.toString(), "status", errs.isEmpty() ? 1 : 2, "error_detail", errs);
    }

    /** Polished text: type 1 natural everyday English, type 3 formal business English. */
    static String polish(String text, int type) {
        String s = (String) grammar(text).get("text");
        String[][] rules = type == 3 ? new String[][]{{"I'm", "I am"}, {"don't", "do not"}, {"can't", "cannot"},
                {"it's", "it is"}, {"want", "would like"}, {"need", "require"}, {"buy", "purchase"}, {"help", "assist"},
                {"get", "obtain"}, {"maybe", "perhaps"}, {"thanks", "thank you"}, {"(hi|hello|hey)", "Good day"},
                {"(ok|okay)", "certainly"}, {"a lot of", "a considerable amount of"}, {"can you", "could you please"}}
                : new String[][]{{"wanna", "want to"}, {"gonna", "going to"}, {"very good", "excellent"},
                {"very big", "huge"}, {"very happy", "delighted"}, {"very tired", "exhausted"}, {"a lot of", "plenty of"},
                {"I think", "I believe"}, {"good", "great"}, {"(hi|hey)", "hello"}};
        for (String[] r : rules) s = s.replaceAll("(?i)\\b" + r[0] + "\\b", r[1]);
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** A starter answer to the teacher's last question in [aiText]. */
    static String hint(String aiText) {
        String q = null;
        for (String sentence : aiText.split("(?<=[.!?])\\s+")) if (sentence.trim().endsWith("?")) q = sentence.trim();
        if (q == null) {
            String key = keyword(aiText);
            return key == null ? "That sounds interesting. Tell me more, please." : "I'd like to know more about " + key + ".";
        }
        List<String> ws = new ArrayList<>(List.of(q.replaceAll("[?]", "").split("\\s+")));
        boolean wh = ws.get(0).toLowerCase(Locale.ROOT).matches("what|where|when|why|how|who|which");
        if (wh) ws.remove(0);
        if (ws.size() >= 2 && AUX.contains(ws.get(0).toLowerCase(Locale.ROOT)) && ws.get(1).equalsIgnoreCase("you")) {
            String aux = Map.of("are", "am", "do", "", "did", "did").getOrDefault(ws.get(0).toLowerCase(Locale.ROOT), ws.get(0).toLowerCase(Locale.ROOT));
            String rest = reflect(String.join(" ", ws.subList(2, ws.size())));
            String stmt = ("I " + aux + " " + rest).replaceAll("\\s+", " ").trim();
            return wh ? stmt + " ..." : "Yes, " + stmt + ".";
        }
        return "Let me think. " + reflect(String.join(" ", ws)) + " ...";
    }

    /** Glossary translation into Chinese; unknown words stay English. */
    static String translate(String text, Map<String, String> glossary) {
        StringBuilder sb = new StringBuilder();
        boolean lastEn = false;
        Matcher m = Pattern.compile("[A-Za-z]+(?:'[A-Za-z]+)?|[.,!?]").matcher(text);
        while (m.find()) {
            String t = m.group(), zh = glossary.get(t.toLowerCase(Locale.ROOT));
            if (t.matches("[.,!?]")) { sb.append("。，！？".charAt(".,!?".indexOf(t))); lastEn = false; }
            else if (zh != null) { sb.append(zh); lastEn = false; }
            else { sb.append(lastEn ? " " : "").append(t); lastEn = true; }
        }
        return sb.toString();
    }

    /** Pronunciation scores from the recording bytes and the read text (all scores numeric strings). */
    static Map<String, Object> evaluate(byte[] audio, String text) {
        List<String> ws = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) ws.add(m.group());
        int n = Math.max(1, ws.size());
        double ratio = audio.length / (n * 800.0); // ~0.4 s of 16 kbit/s speech per word
        double integrity = Math.min(100, 100 * ratio), fluency = Math.max(40, 100 - Math.abs(Math.log(Math.max(ratio, 1e-3))) * 40);
        List<Map<String, Object>> wl = new ArrayList<>();
        double sum = 0;
        int slice = Math.max(1, audio.length / n);
        for (int i = 0; i < ws.size(); i++) {
            boolean[] seen = new boolean[256];
            int distinct = 0, from = Math.min(audio.length, i * slice), to = Math.min(audio.length, from + slice);
            for (int j = from; j < to; j++) if (!seen[audio[j] & 0xff]) { seen[audio[j] & 0xff] = true; distinct++; }
            double score = to > from ? 40 + 60.0 * distinct / Math.min(256, to - from) : 0;
            sum += score;
            int status = score >= 80 ? 1 : score < 60 ? 3 : 2;
            wl.add(Backend.m("content", ws.get(i), "total_score", fmt(score), "werr_msg", status == 3 ? "发音不准确" : "",
                    "status", status, "index", String.valueOf(i), "global_index", String.valueOf(i)));
        }
        double accuracy = ws.isEmpty() ? 0 : sum / ws.size(), standard = accuracy * 0.6 + fluency * 0.4;
        double total = accuracy * 0.5 + fluency * 0.3 + integrity * 0.2;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("accuracy_score", fmt(accuracy));
        r.put("fluency_score", fmt(fluency));
        r.put("integrity_score", fmt(integrity));
        r.put("standard_score", fmt(standard));
        r.put("total_score", fmt(total));
        r.put("sentence", List.of(Backend.m("content", text, "word", wl, "status", total >= 60 ? 1 : 3)));
        r.put("status", 1);
        return r;
    }

    private static String fmt(double d) { return String.format(Locale.ROOT, "%.1f", d); }

    private static boolean isQuestion(String[] toks) {
        return toks.length > 0 && (AUX.contains(toks[0].toLowerCase(Locale.ROOT))
                || toks[0].toLowerCase(Locale.ROOT).matches("what|where|when|why|how|who|which"));
    }

    private static String strip(String s) { return s.trim().replaceAll("[.!?]+$", ""); }

    /** Swaps first and second person: "I like my job" becomes "you like your job" and back. */
    static String reflect(String s) {
        Map<String, String> swap = Map.of("i", "you", "my", "your", "am", "are", "me", "you", "your", "my",
                "you", "I", "myself", "yourself", "yourself", "myself", "i'm", "you're");
        StringBuilder sb = new StringBuilder();
        for (String w : s.split("\\s+")) {
            String r = swap.get(w.toLowerCase(Locale.ROOT));
            sb.append(sb.length() > 0 ? " " : "").append(r != null ? r : w);
        }
        return sb.toString();
    }
}
