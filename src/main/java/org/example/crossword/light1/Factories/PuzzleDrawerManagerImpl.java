/*
 * Keeps one shared pair of board drawers, one for play and one for showing the solution, and
 * routes rendering to whichever is current. initDrawers must run first: it builds both drawers
 * with the same tile drawer factory and starts in player mode. setSizes then forwards the same
 * measurements to both, so switchTo can flip modes without resizing. Player mode and input
 * availability are the same test, an identity check on the current drawer.
 */
package org.example.crossword.light1.Factories;

import org.example.crossword.light1.PuzzleDrawers.PlayerDrawer;
import org.example.crossword.light1.PuzzleDrawers.PuzzleDrawer;
import org.example.crossword.light1.PuzzleDrawers.SolutionDrawer;

public class PuzzleDrawerManagerImpl implements PuzzleDrawerManager {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static PuzzleDrawerManagerImpl m_myself = new PuzzleDrawerManagerImpl();
    public PlayerDrawer m_playerDrawer = null;
    public SolutionDrawer m_solutionDrawer = null;
    public PuzzleDrawer m_currDrawer = null;

    private PuzzleDrawerManagerImpl() {
    }

    public static PuzzleDrawerManagerImpl getInstance() {
        return m_myself;
    }


    @Override
    public PuzzleDrawer getDrawer() {
        return m_currDrawer;
    }

    @Override
    public boolean inputAvailable() {
        return (m_currDrawer == m_playerDrawer);
    }

    @Override
    public boolean isPlayerMode() {
        return (m_currDrawer == m_playerDrawer);
    }

    @Override
    public void initDrawers(int numx, int numy, TileDrawerFactory factory) {
        m_playerDrawer = new PlayerDrawer(numy, numx, factory);
        m_solutionDrawer = new SolutionDrawer(numy, numx, factory);
        m_currDrawer = m_playerDrawer;

    }

    @Override
    public void setSizes(float boardHeight, float boardWidth,
                         float tileHeight, float tileWidth) {
        // Both drawers get the same sizes so either can draw right after a switch; calling this
        // before initDrawers hits null drawers.
        m_playerDrawer.setSizes(boardHeight, boardWidth, tileHeight, tileWidth);
        m_solutionDrawer.setSizes(boardHeight, boardWidth, tileHeight, tileWidth);
    }

    @Override
    public void switchTo(boolean isPlayer) {
        m_currDrawer = (isPlayer)?m_playerDrawer: m_solutionDrawer;
    }

}
