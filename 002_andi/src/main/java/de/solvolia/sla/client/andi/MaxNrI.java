/*
 * Holds three nullable Long maximum values: a running number, a Schlag number and an Le number.
 * The constructor sets all three together, and the setters can change each one separately.
 */
package de.solvolia.sla.client.andi;

/**
 * Dient zum Festlegen von Werten (bsp. Maximale Lauf- und Schlagnummer).
 */
public class MaxNrI
{
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    Long _maxLfdNr;
    Long _maxSchlagNr;
    Long _maxNrLe;

    public MaxNrI(Long nrLfd, Long schlagNr, Long nrLe)
    {
        _maxLfdNr = nrLfd;
        _maxSchlagNr = schlagNr;
        _maxNrLe = nrLe;

    }

    public Long getMaxLfdNr()
    {
        return _maxLfdNr;
    }

    public void setMaxLfdNr(Long maxLfdNr)
    {
        this._maxLfdNr = maxLfdNr;
    }

    public Long getMaxSchlagNr()
    {
        return _maxSchlagNr;
    }

    public void setMaxSchlagNr(Long maxSchlagNr)
    {
        this._maxSchlagNr = maxSchlagNr;
    }

    public Long getMaxNrLe()
    {
        return _maxNrLe;
    }

    public void setMaxNrLe(Long maxNrLe)
    {
        this._maxNrLe = maxNrLe;
    }



}
