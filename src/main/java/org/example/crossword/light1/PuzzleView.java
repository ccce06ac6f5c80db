/*
 * A focusable text view that draws a crossword grid through a shared drawer manager and turns
 * arrow keys, taps, long presses, drags and pinches into tile selection, panning and zooming.
 * Selection is kept as a letter tile (m_selX/m_selY) plus the definition tile it belongs to
 * (m_selDefX/m_selDefY). focus resolves parasite and multiple tiles to a real tile, then
 * setDefSelection and select update both and pan the board so the tile stays in view. The view
 * transform m_matrix is built on the first onDraw from the canvas matrix (m_firstMatrix), and
 * board coordinates come from undoing m_matrix and reapplying m_firstMatrix. The constructor's
 * context must be the Game, since it is cast to it.
 */
package org.example.crossword.light1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.example.crossword.light1.Factories.PuzzleDrawerManager;
import org.example.crossword.light1.Factories.PuzzleDrawerManagerImpl;
import org.example.crossword.light1.Factories.TileDrawerFactoryImpl;
import org.example.crossword.light1.tashetz.DefinitionData;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TileData;

public class PuzzleView extends TextView implements GestureDetector.OnGestureListener {

    /**
     * The hosting activity, cast from the constructor's context. It supplies the puzzle and
     * solution and receives definition text and hint requests.
     */
    private final Game m_game;

    private boolean m_hasAd = false;

    /**
     * Size of one tile in pixels, set in onSizeChanged as view size divided by tile count; a
     * 480-pixel-wide view with 12 columns gives 40.
     */
    private float m_width, m_height;
    /**
     * Column and row of the selected letter tile, -1 until something is selected; onKeyDown treats
     * -1 as the top-left tile.
     */
    private int m_selX = -1;
    private int m_selY = -1;
    /**
     * Definition tile the current selection belongs to; the drawer highlights it and
     * changeSelectionOnInput reads its direction.
     */
    private int m_selDefX = -1;
    private int m_selDefY = -1;
    /**
     * Unzoomed pixel rectangle of the selected tile, read by moveBoardAfterSelection.
     */
    private final Rect m_selRect = new Rect();
    private final Rect m_zoomedRect = new Rect();
    private final int m_wTiles;
    private final int m_hTiles;

    /**
     * Cumulative zoom relative to the first matrix; zoomMatrix never lets it drop below 1.
     * m_savedZoomRatio holds its value at pinch start.
     */
    private float m_zoomRatio = 1;
    private float m_savedZoomRatio = 1;

    private PuzzleDrawerManager m_puzzleDrawerManager = PuzzleDrawerManagerImpl.getInstance();

    private GestureDetector m_spareDetector;

    private static final String TAG = "Puzzle";
    private static final String SELX = "selX";
    private static final String SELY = "selY";
    private static final String VIEW_STATE = "viewState";
    /**
     * View id set in the constructor; Android saves and restores instance state only for views
     * that have an id.
     */
    static final int ID = 42;

    public PuzzleView(Context context, int wTiles, int hTiles, boolean hasAd) {
        super(context);

        m_wTiles = wTiles;
        m_hTiles = hTiles;
        m_game = (Game)context;
        m_gestureDetector = new GestureDetector(context, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setId(ID);
        m_hasAd = hasAd;

        // The shared drawer manager is initialised with rows first, then columns.
        PuzzleDrawerManagerImpl.getInstance().initDrawers(hTiles, wTiles,
                TileDrawerFactoryImpl.getInstance());
    }

    public int getSelX() {
        return m_selX;
    }

    public int getSelY() {
        return m_selY;
    }

    /**
     * Wraps the superclass state in a Bundle together with the selection, so
     * onRestoreInstanceState must unwrap it the same way.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        Log.d(TAG, "onSaveInstanceState");
        Bundle bundle = new Bundle();
        bundle.putInt(SELX, m_selX);
        bundle.putInt(SELY, m_selY);
        bundle.putParcelable(VIEW_STATE, p);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Log.d(TAG, "onRestoreInstanceState");
        Bundle bundle = (Bundle) state;
        // Restoring goes through focus, which reads the game's puzzle, so the puzzle must already
        // be loaded when state is restored.
        focus(bundle.getInt(SELX), bundle.getInt(SELY));
        super.onRestoreInstanceState(bundle.getParcelable(VIEW_STATE));
        return;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Full view size and per-tile size are both handed to the drawers; the manager takes
        // height before width.
        m_width = w / (float) m_wTiles;
        m_height = h / (float) m_hTiles;
        Log.d(TAG, "onSizeChanged: width " + m_width + ", height "
                + m_height);
        super.onSizeChanged(w, h, oldw, oldh);

        TileDrawerFactoryImpl.getInstance().initDrawers(m_height, m_width);
        m_puzzleDrawerManager.setSizes(getHeight(), getWidth(), m_height, m_width);
    }

    /**
     * Stays null until the first onDraw, the only place it is created; zoom, pan and tap mapping
     * all read it.
     */
    Matrix m_matrix = null;
    /**
     * Scratch result of getInvertedMatrix, overwritten and returned on each call.
     */
    Matrix m_matrixInverted = new Matrix();
    /**
     * The canvas matrix as it was on the first draw; zoom and pan are computed with it removed and
     * then reapplied.
     */
    Matrix m_firstMatrix = new Matrix();
    Matrix m_firstMatrixInverted = new Matrix();
    Matrix m_originalMatrix = new Matrix();
    /**
     * Snapshot of m_matrix taken on touch down and at pinch start; drags and pinches are applied
     * relative to it.
     */
    Matrix m_savedMatrix = new Matrix();

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * DRAG on first finger down, ZOOM when a second finger lands more than 10 pixels away, NONE
     * when a pointer goes up.
     */
    int mode = NONE;

    // Remember some things for zooming
    PointF start = new PointF();
    /**
     * Midpoint of the two fingers at pinch start, used as the zoom pivot.
     */
    PointF mid = new PointF();
    /**
     * Finger spacing at pinch start; each move scales by the new spacing divided by this.
     */
    float oldDist = 1f;
    // set by a long press, so that lifting the finger after it is not taken as a tap
    boolean m_longPressed = false;

    @Override
    protected void onDraw(Canvas canvas) {
        // On the first draw the canvas matrix is only captured; afterwards it is replaced by
        // m_matrix every draw, which is what shows zoom and pan.
        if (m_matrix == null) {
            m_originalMatrix = canvas.getMatrix();

            createFirstMatrix();

            m_matrix = new Matrix();
            m_matrix.set(m_firstMatrix);
        }
        else {
            canvas.setMatrix(m_matrix);
        }

        // Draw the puzzle
        m_puzzleDrawerManager.getDrawer().setSelection(m_selX, m_selY);
        m_puzzleDrawerManager.getDrawer().setDefSelection(m_selDefX, m_selDefY);
        m_puzzleDrawerManager.getDrawer().draw(canvas, m_game.getPuzzle(), m_game.getSolution());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: keycode=" + keyCode + ", event=" + event);

        // Make sure the selection is valid
        if (m_selX == -1 || m_selY == -1) {
            m_selY = 0;
            m_selX = 0;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Each arrow moves one tile, clamped to the grid; focus then resolves the tile, so
                // landing on a definition jumps to its first letter.
                focus(m_selX, Math.max(0, m_selY - 1));
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                focus(m_selX, Math.min(m_hTiles - 1, m_selY + 1));
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                focus(Math.max(0, m_selX - 1), m_selY);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                focus(Math.min(m_wTiles - 1, m_selX + 1), m_selY);
                break;
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    @SuppressWarnings("unused")
    private void zoomDemo() {
        float scale = 1.5f;
        float midX = 50;
        float midY = 100;
        zoomMatrix(scale, midX, midY);
    }

    /**
     * Pans m_matrix, clamped so no board edge is pulled inside the view. Mapping the view corners
     * into board space tells how far each board edge is hidden; mapRadius turns that into screen
     * pixels as a magnitude. With an identity first matrix, scale 2 and offset -100 on a 400-wide
     * board, the left corner maps to board x 50, giving left 100, and the right corner to 250,
     * giving right 300. A rightward drag of 150 then moves only 100.
     */
    private boolean moveMatrix(float moveX, float moveY)
    {
        float[] points = new float[4];
        points[0] = 0;
        points[1] = 0;
        points[2] = getWidth();
        points[3] = getHeight();
        getInvertedMatrix().mapPoints(points);
        float left = m_matrix.mapRadius(points[0]);
        float top = m_matrix.mapRadius(points[1]);
        float right = m_matrix.mapRadius(points[2] - getWidth());
        float bottom = m_matrix.mapRadius(points[3] - getHeight());

        float realMoveX, realMoveY;
        // Moving content right or down is limited by what is hidden on the left or top; moving it
        // left or up by what is hidden on the right or bottom.
        if (moveX > 0) {
            realMoveX = Math.min(moveX, left);
        }
        else {
            realMoveX = -Math.min(-moveX, right);
        }
        if (moveY > 0) {
            realMoveY = Math.min(moveY, top);
        }
        else {
            realMoveY = -Math.min(-moveY, bottom);
        }

        return m_matrix.postTranslate(realMoveX, realMoveY);
    }


    private boolean zoomMatrix(float scale, float midX, float midY) {
        return zoomMatrix(scale, midX, midY, true);
    }

    /**
     * With isContinuing true (pinches) each step restarts from the pinch snapshot, so scale is the
     * total since pinch start; with false (buttons) scales compound on the current matrix.
     */
    private boolean zoomMatrix(float scale, float midX, float midY, boolean isContinuing)
    {
        Log.d("zoom", "ZOOMING " + " scale=" + scale + " midX=" + midX + " midY=" + midY + " zoomRatio=" + m_zoomRatio);

        if (isContinuing) {
            m_matrix.set(m_savedMatrix);
            m_zoomRatio = m_savedZoomRatio;
        }
        
        // Never zoom out beyond the original size
        if (m_zoomRatio*scale < 1.0f) {
            scale = 1.0f / m_zoomRatio;
        }

        // Scaling happens with the first matrix removed, so the pivot is in that space; the board
        // corners are mapped there before the first matrix is reapplied.
        m_matrix.postConcat(m_firstMatrixInverted);
        m_matrix.postScale(scale, scale, midX, midY);

        float[] points = new float[4];
        points[0] = 0;
        points[1] = 0;
        points[2] = getWidth();
        points[3] = getHeight();
        m_matrix.mapPoints(points);

        m_matrix.postConcat(m_firstMatrix);

        // If we're zooming out
        if (scale < 1.0f) {
            float dx = 0, dy = 0;
            if (points[0] > 0)
                dx = -points[0];
            if (points[1] > 0)
                dy = - points[1];

            if (points[2] < getWidth())
                dx = (getWidth() - points[2]);
            if (points[3] < getHeight())
                dy = (getHeight() - points[3]);

            m_matrix.postTranslate(dx, dy);
        }

        m_zoomRatio *= scale;

        Log.d("zoom", "after: zoomRatio=" + m_zoomRatio);
        return true;
    }

    /**
     * Caches the inverse too, used for zoom, selection panning and tap mapping.
     */
    private void createFirstMatrix() {
        m_firstMatrix.set(m_originalMatrix);

        m_firstMatrix.invert(m_firstMatrixInverted);
    }

    /**
     * Straight-line distance, used to tell a tap from a drag.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Determine the space between the first two fingers */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /** Calculate the mid point of the first two fingers */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Clamps the selection into the grid and invalidates the tile area both before and after the
     * change, so the old and new highlights are redrawn.
     */
    protected void select(int x, int y) {
        invalidateSelection();
        m_selX = Math.min(Math.max(x, 0), m_wTiles - 1);
        m_selY = Math.min(Math.max(y, 0), m_hTiles - 1);
        m_selRect.set((int) (x * m_width), (int) (y * m_height), (int) (x
                * m_width + m_width), (int) (y * m_height + m_height));

        moveBoardAfterSelection();

        invalidateSelection();
    }

    /**
     * Maps the selected tile into zoomed view space; if it sticks out past the board's pixel
     * extent (tile count times tile size), pans by one tile's height or width toward it. A tile 80
     * pixels tall reaching 510 on a 480-pixel board pans up by 80; moveMatrix still clamps each
     * move.
     */
    protected void moveBoardAfterSelection() {
        RectF rect = new RectF();
        convertRect(m_selRect, rect);

        Matrix mappingMatrix = new Matrix(m_matrix);
        mappingMatrix.postConcat(m_firstMatrixInverted);
        mappingMatrix.mapRect(rect);

        if (rect.bottom > m_height * m_hTiles) {
            moveMatrix(0, rect.top - rect.bottom);
            invalidate();
        }
        if (rect.top < 0) {
            moveMatrix(0, rect.bottom - rect.top);
            invalidate();
        }

        if (rect.right > m_width * m_wTiles) {
            moveMatrix(rect.left - rect.right, 0);
            invalidate();
        }
        if (rect.left < 0) {
            moveMatrix(rect.right - rect.left, 0);
            invalidate();
        }
    }

    /**
     * Selects the given tile.
     *
     * @param userX
     * @param userY
     */
    protected void focus(int userX, int userY) {
        int realX = userX;
        int realY = userY;

        TileData userTile = m_game.getPuzzle().getTileData(userX, userY);
        TileData realTile = userTile;

        // A parasite tile stands for a base tile at its stored offset; everything after works on
        // that base tile.
        if (userTile.getType() == TileData.TileDataType.Parasite) {
            realX = userX + ((ParasiteData)userTile).getBaseOffsetX();
            realY = userY + ((ParasiteData)userTile).getBaseOffsetY();
            realTile = m_game.getPuzzle().getTileData(realX, realY);
        }

        // Tapping the already highlighted multiple definition tile again cycles its item.
        if (realTile.getType().equals(TileData.TileDataType.Multiple)) {
            if (m_selDefX == realX && m_selDefY == realY) {
                ((MultipleData) realTile).switchItem();
            }
        }

        // For a definition tile, the letter selection moves to its offset plus one step in its
        // start direction; at (3,2) with offset (0,0) and a start direction of x 1, y 0, that is
        // (4,2).
        if (realTile.isDefinition()){
            setDefSelection(realX, realY);
            DefinitionData defTile = (DefinitionData) realTile;
            select(realX + defTile.getOffsetX() + defTile.getStartDir().getX(), realY + defTile.getOffsetY() + defTile.getStartDir().getY());
        }
        else{
            // Any real tile that is not a definition is cast to a letter; another type would throw
            // here.
            LetterData letterData = (LetterData) realTile;

            // same letter selected again, switch to its other definition
            if (realX == m_selX && realY == m_selY) {
                letterData.switchDef();
            }

            // The letter's current definition, after any switch, is highlighted; a multiple
            // definition tile is first set to the item this letter belongs to.
            int defX = letterData.getDef().x;
            int defY = letterData.getDef().y;

            DefinitionData defTile = (DefinitionData) m_game.getPuzzle().getTileData(defX, defY);

            if (defTile.getType() == TileData.TileDataType.Multiple) {
                ((MultipleData) defTile).switchItem(letterData.getDefId());
            }

            setDefSelection(defX, defY);
            select(realX, realY);
        }

        invalidate();
    }

    /**
     * Passes the definition text request to the game as row, then column.
     */
    protected void setDefSelection(int x, int y){
        m_selDefX = x;
        m_selDefY = y;

        invalidate();

        m_game.setDefText(y, x);
    }

    /**
     * Marks the selected tile as one whose contents has changed.
     *
     */
    public void invalidateSelection() {
        getZoomedRect(m_selX, m_selY, m_zoomedRect);
        invalidate(m_zoomedRect);
    }

    /**
     * Gets the rectangle representing the given x and y on the board.
     *
     * @param x
     * @param y
     * @param rect receives the result
     */
    private void getRect(int x, int y, Rect rect)
    {
        rect.set((int) (x * m_width), (int) (y * m_height), (int) (x * m_width
                + m_width), (int) (y * m_height + m_height));
    }

    /**
     * Maps a board tile rectangle through m_matrix with the first matrix removed, truncating the
     * result to whole pixels.
     */
    private void getZoomedRect(int x, int y, Rect rect)
    {
        getRect(x, y, rect);
        Matrix m = new Matrix(m_matrix);
        m.postConcat(m_firstMatrixInverted);
        RectF rectf = new RectF();
        convertRect(rect, rectf);
        m.mapRect(rectf);
        convertRect(rectf, rect);
    }


    private void convertRect(Rect src, RectF dest) {
        dest.set(src.left, src.top, src.right, src.bottom);
    }

    private void convertRect(RectF src, Rect dest) {
        dest.set((int) src.left, (int) src.top, (int) src.right, (int) src.bottom);
    }

    /**
     * Sets the selected tile. Does nothing if this is an invalid move.
     *
     * @param tile
     */
    public void setSelectedTile(String tile) {
        // The game decides whether the text fits this tile; a rejected entry shakes the view
        // instead of redrawing.
        if (m_game.setTileData(m_selX, m_selY, tile)) {
            invalidate();
        } else {
            // Letter was not valid for this tile
            Log.d(TAG, "setSelectedTile: invalid: " + tile);
            startAnimation(AnimationUtils.loadAnimation(m_game, R.anim.shake));
        }
    }

    /**
     * Logs the action name, the pointer index for pointer down or up, and every pointer's id and
     * position.
     */
    private void dumpEvent(MotionEvent event) {
        String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
                "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_" ).append(names[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN
                || actionCode == MotionEvent.ACTION_POINTER_UP) {
            sb.append("(pid " ).append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")" );
        }
        sb.append("[" );
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#" ).append(i);
            sb.append("(pid " ).append(event.getPointerId(i));
            sb.append(")=" ).append((int) event.getX(i));
            sb.append("," ).append((int) event.getY(i));
            if (i + 1 < event.getPointerCount()) sb.append(";" );
        }
        sb.append("]" );
        Log.d(TAG, sb.toString());
    }

    /**
     * Takes the full parent width and two thirds of the parent height, less 64 pixels when an ad
     * banner is shown; a 900-pixel parent with an ad gives 536.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        final int BANNER_SIZE = 64;

        int h = (parentHeight * 2/3) - (m_hasAd ? BANNER_SIZE : 0);

        this.setMeasuredDimension(parentWidth, h);
    }


    /**
     * Zooms about the view centre without the pinch snapshot, so presses compound: one zoom in and
     * one zoom out leave 1.2 × 0.84 = 1.008. Other codes are ignored.
     */
    public void onInput(int primaryCode) {
        switch (primaryCode) {
            // zoom in
            case -5: zoomMatrix(1.2f, getWidth()/2, getHeight()/2 , false); invalidate(); break;
            // zoom out
            case 118: zoomMatrix(0.84f, getWidth()/2, getHeight()/2, false); invalidate(); break;
        }
    }

    /**
     * Maps view coordinates to board pixels: the first matrix is applied, then m_matrix is undone.
     * The returned matrix is reused scratch, so callers use it immediately.
     */
    public Matrix getInvertedMatrix() {
        m_matrix.invert(m_matrixInverted);
        m_matrixInverted.preConcat(m_firstMatrix);
        return m_matrixInverted;
    }

    /**
     * Moves the selection to the next or previous letter of the selected definition
     *
     * @param forward changing direction
     */
    protected void changeSelectionOnInput(boolean forward) {
        Puzzle puzzle = m_game.getPuzzle();
        DefinitionData defData = (DefinitionData) puzzle.getTileData(m_selDefX, m_selDefY);

        int nextX = m_selX + (forward ? 1 : -1) * defData.getDir().getX();
        int nextY = m_selY + ((!forward) ? -1 : 1) * defData.getDir().getY();

        if (nextX < m_wTiles && nextY < m_hTiles && nextX >= 0 && nextY >= 0 &&
                puzzle.getTileData(nextX, nextY).getType() == TileData.TileDataType.Letter &&
                        ((LetterData) puzzle.getTileData(nextX, nextY)).isMyDef(m_selDefX, m_selDefY)) {
            select(nextX, nextY);
        }
        else {
            invalidateSelection();
        }
    }

    /**
     * Asks the game for a hint at row, then column, and redraws.
     */
    protected void hint(int row, int col) {
        m_game.askToHint(row, col);
        invalidate();
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so a long press can set m_longPressed
        // before the lift is judged.
        m_gestureDetector.onTouchEvent(event);

        dumpEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			m_savedMatrix.set(m_matrix);
			start.set(event.getX(), event.getY());
			Log.d(TAG, "mode=DRAG" ); // write to LogCat
			mode = DRAG;
			m_longPressed = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			Log.d(TAG, "oldDist=" + oldDist);
			// A pinch starts only with fingers more than 10 pixels apart, which keeps oldDist from
			// being tiny.
			if (oldDist > 10f) {
				m_savedMatrix.set(m_matrix);
				m_savedZoomRatio = m_zoomRatio;
				midPoint(mid, event);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM" );
			}
			break;
		case MotionEvent.ACTION_UP:
            // Movement shorter than the sensitivity preference since the down point counts as a
            // tap, unless a long press came first. Other lifts fall through and reset the mode,
            // the same as a pointer going up.
            if (!m_longPressed && distance(event.getX(),event.getY(), start.x, start.y) < ResourcesPublisher.getInstance().getScreenSensitivity()) {
                // A short move counts as a tap: select the tapped tile
                float[] points = new float[2];
                // The lift point is mapped to board pixels and divided by tile size; board x 130
                // with 40-pixel tiles gives column 3.
                points[0] = event.getX();
                points[1] = event.getY();
                float[] rads = new float[2];
                rads[0] = m_width;
                rads[1] = m_height;
                getInvertedMatrix().mapPoints(points);
                focus((int)(points[0]/rads[0]),(int)(points[1]/rads[1]));
                Log.d(TAG, "onTouchEvent: x " + m_selX + ", y "
                        + m_selY);
                // Returns before the final invalidate; focus already invalidates.
                return true; // we are processing this event here, not in the base class
            }

		case MotionEvent.ACTION_POINTER_UP:
			// Ends the drag or pinch; later moves are ignored until the next first-finger down.
			mode = NONE;
			Log.d(TAG, "mode=NONE" );
			break;
		case MotionEvent.ACTION_MOVE:

			if (mode == DRAG) {
				// A drag restarts from the snapshot and applies the whole offset since down.
				m_matrix.set(m_savedMatrix);
				moveMatrix(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) { // pinch zooming
				float newDist = spacing(event);
				Log.d(TAG, "newDist=" + newDist);
				if (newDist > 10f) {
					// Spacing growing from 100 to 150 gives 1.5, applied to the pinch snapshot.
					float scale = (newDist / oldDist);
					zoomMatrix(scale, mid.x, mid.y);
				}
			}
			break;
		}

        // Every other event redraws the whole view and is consumed.
        invalidate();
        return true;
    }

    // GestureDetector
    private GestureDetector m_gestureDetector;

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        float[] points = new float[2];
        points[0] = event.getX();
        points[1] = event.getY();
        float[] rads = new float[2];
        rads[0] = m_width;
        rads[1] = m_height;
        getInvertedMatrix().mapPoints(points);
        // Marks the press so the following lift is not also taken as a tap, then selects the tile
        // and asks for a hint at row, column.
        m_longPressed = true;
        focus((int)(points[0]/rads[0]),(int)(points[1]/rads[1]));
        hint((int)(points[1]/rads[1]),(int)(points[0]/rads[0]));
        Log.d(TAG, "GestureDetector-->onLongPress(): x " + m_selX + ", y "
                + m_selY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

}
