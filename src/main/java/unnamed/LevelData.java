package unnamed;

import com.jarbull.efw.manager.EMidlet;

/**
 * Holds one level's score, best score and status. It persists the best score and status in the
 * midlet settings under "BestScore" and "LevelStatus" followed by the level key. preloadAssets
 * passes its name lists to the image cache and the audio manager.
 */
public final class LevelData {

    private int levelStatus;
    private String levelKey;
    private int bestScore;
    private int score;
    private String[] preloadNames;
    private String[] assetNames;

    public LevelData(String levelKey, String[] preloadNames, String[] assetNames) {
        this.levelKey = levelKey;
        this.preloadNames = preloadNames;
        this.assetNames = assetNames;
        this.levelStatus = 0;
    }

    /**
     * Starts preloading images and audio; a null array skips that kind of asset.
     */
    public final void preloadAssets() {
        if (preloadNames != null) {
            ImageCache.getInstance().preload(preloadNames);
        }
        
        if (assetNames != null) {
            AudioManager.getInstance().preload(assetNames);
        }
    }

    public final int loadBestScore() {
        String scoreStr;
        // A missing entry gives 0. A stored value that is not a number makes parseInt throw
        // NumberFormatException.
        if ((scoreStr = EMidlet.getInstance().getSettings().get(new StringBuffer().append("BestScore").append(levelKey).toString())) == null) {
            bestScore = 0;
        } else {
            bestScore = Integer.parseInt(scoreStr);
        }
        return bestScore;
    }
    
    public final void saveProgress() {
        // The best score only rises here. Score 120 against best 90 stores 120, and score 50 keeps
        // 90. Call loadBestScore first so the comparison uses the stored best rather than the
        // initial 0.
        if (score > bestScore) {
            bestScore = score;
        }
        
        // Both entries are written on every call, even when nothing changed.
        SettingsEntry bestScoreEntry = new SettingsEntry(new StringBuffer().append("BestScore").append(levelKey).toString(), String.valueOf(bestScore));
        SettingsEntry statusEntry = new SettingsEntry(new StringBuffer().append("LevelStatus").append(levelKey).toString(), String.valueOf(levelStatus));
        
        EMidlet.getInstance().getSettings().put(bestScoreEntry);
        EMidlet.getInstance().getSettings().put(statusEntry);
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int newScore) {
        this.score = newScore;
    }

    /**
     * This resets only the in-memory value; saveProgress has to follow to persist it.
     */
    public final void resetLevelStatus(int level) {
        levelStatus = 0;
    }

    final void resetBestScore(int level) {
        bestScore = 0;
    }
}
