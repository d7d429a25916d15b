/*
 * Describes one edge of the graphical mapping as four strings: the node and port it leaves and the
 * node and port it reaches. It is serializable and mutable, and nothing here checks that the nodes
 * or ports exist.
 */
package com.valbenia.addon.dint.dto;

import java.io.Serializable;

/**
 * A link of the graphical mapping, from a port of one node to a port of another.
 */
public class LinkDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The node the link starts at; fromPort names a port on that node.
     */
    private String from;
    private String fromPort;
    private String to;
    private String toPort;

    public LinkDTO()
    {
    }

    /**
     * Takes the ends in the order from, fromPort, to, toPort; swapping from and to reverses the
     * link's direction.
     */
    public LinkDTO(String from, String fromPort, String to, String toPort)
    {
        this.from = from;
        this.fromPort = fromPort;
        this.to = to;
        this.toPort = toPort;
    }

    public String getFrom()
    {
        return this.from;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public String getFromPort()
    {
        return this.fromPort;
    }

    public void setFromPort(String fromPort)
    {
        this.fromPort = fromPort;
    }

    public String getTo()
    {
        return this.to;
    }

    public void setTo(String to)
    {
        this.to = to;
    }

    public String getToPort()
    {
        return this.toPort;
    }

    public void setToPort(String toPort)
    {
        this.toPort = toPort;
    }
}
