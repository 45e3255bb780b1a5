/*
 * Extends BaseResult with two vote figures, total and remaining, kept as Strings, so callers must
 * parse them before doing arithmetic; toString prints only these two, not inherited fields.
 */
package com.live.vipabc.entity;

public class VoteResult extends BaseResult{
  private   String  totalVotes;
  private   String  residueVotes;

    public String getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    public String getResidueVotes() {
        return residueVotes;
    }

    public void setResidueVotes(String residueVotes) {
        this.residueVotes = residueVotes;
    }

    @Override
    public String toString() {
        return "VoteResult{" +
                "totalVotes='" + totalVotes + '\'' +
                ", residueVotes='" + residueVotes + '\'' +
                '}';
    }
}
