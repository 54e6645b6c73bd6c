// Stand-in for the app's chat server (not served): pairs waiting strangers into rooms over
// socket.io, relays hang-ups to the partner, and answers POST /apprtc with the call configuration
// from settings.json. Start: node server.js (port from settings.json, or PORT).
'use strict';
const http = require('http');
const crypto = require('crypto');
const { Server } = require('socket.io');
const settings = require('./settings.json');

const EVENT = 'livevideocall';
const waiting = [];       // sockets that sent defaultVideo and have no partner yet
const rooms = new Map();  // socket id -> { roomId, partner }

const server = http.createServer((req, res) => {
  if (req.method !== 'POST' || req.url !== '/apprtc') {
    res.writeHead(404).end();
    return;
  }
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    try {
      JSON.parse(body);
    } catch (e) {
      res.writeHead(400).end();
      return;
    }
    res.writeHead(200, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify({ config: settings.config }));
  });
});

const io = new Server(server);

function leaveQueue(socket) {
  const i = waiting.indexOf(socket);
  if (i >= 0) waiting.splice(i, 1);
}

function hangup(socket) {
  leaveQueue(socket);
  const room = rooms.get(socket.id);
  if (!room) return;
  rooms.delete(socket.id);
  rooms.delete(room.partner.id);
  room.partner.emit(EVENT, { eventName: 'hangup', roomId: room.roomId });
}

function join(socket) {
  if (waiting.includes(socket)) return;
  hangup(socket);
  const partner = waiting.shift();
  if (!partner) {
    waiting.push(socket);
    return;
  }
  const roomId = crypto.randomUUID();
  rooms.set(socket.id, { roomId, partner });
  rooms.set(partner.id, { roomId, partner: socket });
  for (const s of [partner, socket]) s.emit(EVENT, { eventName: 'defaultVideo', roomId });
}

io.on('connection', (socket) => {
  socket.on(EVENT, (event) => {
    if (event && event.eventName === 'defaultVideo') join(socket);
    else if (event && event.eventName === 'hangup') hangup(socket);
  });
  socket.on('disconnect', () => hangup(socket));
});

const port = Number(process.env.PORT || settings.port);
server.listen(port, () => console.log(`chat server stand-in on port ${port}`));
