/*
 * Receives the screen's input events, with one handler for each input bar and one for each check
 * box, all tied to the DraroFen view given at construction. Every handler first checks
 * view.bProbSpecsRead and returns at once while that flag is false, so none of them acts until the
 * view reports that its problem specs have been read.
 */
package drarofen;

class GalroRix2ndSymFired {

    /**
     * Supplies the bProbSpecsRead flag that every handler checks.
     */
    DraroFen view;
    
    //=====================================================================
    GalroRix2ndSymFired(DraroFen v) {
        // The view is stored as given and is never replaced, so a null here would make the first
        // handler call fail on the flag lookup.
        view = v;
    }

    //=====================================================================
    protected void econBarAlpha1Fired() {
        // The flag is read fresh on every call rather than cached, so the same handler behaves
        // differently before and after the view marks its specs as read.
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarSubX1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarSubY1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarIncome1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarX1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    
    //=====================================================================
    protected void econBarAlpha2Fired() {
        // Participant 2 handlers use exactly the same guard as participant 1's; neither set
        // depends on the other.
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarSubX2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    
    //=====================================================================
    protected void econBarSubY2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    
    //=====================================================================
    protected void econBarIncome2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarX2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarUnitCostFired() {
        // The unit cost handler is shared by both participants and uses the same guard.
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarY1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarY2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarOffsetXY1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarOffsetXY2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarUtil2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    
    
    //=====================================================================
    protected void econBarUtil1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarElastSub1Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void econBarElastSub2Fired() {
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void chckbxFullInfoFired() {
        // Check box handlers are guarded in the same way as the bar handlers.
        if (!view.bProbSpecsRead) return;
    }
    //=====================================================================
    protected void chckbx2ndDegreeFired() {
        if (!view.bProbSpecsRead) return;
    }
}
